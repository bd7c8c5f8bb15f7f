/*
 * Common shape of the flight records decoded from the flight API, so code that stores flights can
 * read one set of properties whatever response type it got. Subclasses such as
 * OperatingSegmentFlightResponse supply the values and add their own fields.
 */
package app.flights.response

/**
 * The fields a direct flight and an operating flight segment from the flight API share; the mapper
 * stores either shape as one flight row.
 */
abstract class FlightInfo {
    abstract val id: String
    abstract val scheduledDate: String
    abstract val arrival: Boolean
    abstract val operatingAirlineFlightNumber: String
    abstract val operatingAirlineTrackNumber: String
    abstract val operatingAirlineSuffix: String?
    abstract val iataOperatingAirline: String
    abstract val icaoOperatingAirline: String
    abstract val baseAirport: String
    abstract val departureAirport: String
    abstract val arrivalAirport: String
    abstract val divertedAirport: String?
    abstract val terminal: String?
    abstract val previousTerminal: String?
    abstract val gate: String?
    abstract val previousGate: String?
    abstract val parkingStand: String?
    abstract val status: String
    abstract val originalStatus: String?
    abstract val isDelayed: Boolean
    abstract val isDeleted: Boolean
    abstract val aircraftRegistration: String?
    abstract val isVisible: Boolean
    /**
     * scheduledTimestamp, bestKnownTimestamp and lastUpdatedTimestamp are non-null Longs; the
     * other six timestamps are nullable.
     */
    abstract val scheduledTimestamp: Long
    abstract val estimatedTimestamp: Long?
    abstract val actualTimestamp: Long?
    abstract val bestKnownTimestamp: Long
    abstract val boardingTimestamp: Long?
    abstract val gateClosingTimestamp: Long?
    abstract val gateOpenTimestamp: Long?
    abstract val onBeltTimestamp: Long?
    abstract val lastUpdatedTimestamp: Long
    abstract val iataOperatingAirlineFlightNumber: String
    abstract val icaoOperatingAirlineFlightNumber: String
    /**
     * The belt lists are not part of this shape. FlightEntity's transferPoints column is a
     * non-null list, so a null transferPoint here has to become a list before it is stored.
     */
    abstract val baggageHall: String?
    abstract val transferPoint: List<String>?
}
