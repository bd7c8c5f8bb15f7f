package carrental

/**
 * Module of the car rental screens; it provides nothing beyond what the application component
 * holds.
 */
class CarRentalModule
