package flightfeature

/**
 * Module of the flight details screen; it provides nothing beyond what the application component
 * holds.
 */
class WhereIsModule
