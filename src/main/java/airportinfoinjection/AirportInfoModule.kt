package airportinfoinjection

/**
 * Module of the airport info tab; it provides nothing beyond what the application component holds.
 */
class AirportInfoModule
