package airlinefeature

/**
 * Module of the airline screens; it provides nothing beyond what the application component holds.
 */
class AirlineModule
