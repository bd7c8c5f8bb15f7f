package app.flights.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A flight from the operating-flight-segments endpoint: the shared flight fields plus its code
 * shares, check-ins and the ports of its route; its belt lists may be left out.
 */
@Serializable
data class OperatingSegmentFlightResponse(
    override val id: String,
    override val scheduledDate: String,
    override val arrival: Boolean,
    override val operatingAirlineFlightNumber: String,
    override val operatingAirlineTrackNumber: String,
    override val operatingAirlineSuffix: String? = null,
    override val iataOperatingAirline: String,
    override val icaoOperatingAirline: String,
    override val baseAirport: String,
    override val departureAirport: String,
    override val arrivalAirport: String,
    override val divertedAirport: String? = null,
    override val terminal: String? = null,
    override val previousTerminal: String? = null,
    override val gate: String? = null,
    override val previousGate: String? = null,
    override val parkingStand: String? = null,
    override val status: String,
    override val originalStatus: String? = null,
    override val isDelayed: Boolean,
    override val isDeleted: Boolean,
    override val aircraftRegistration: String? = null,
    override val isVisible: Boolean,
    override val scheduledTimestamp: Long,
    override val estimatedTimestamp: Long? = null,
    override val actualTimestamp: Long? = null,
    override val bestKnownTimestamp: Long,
    override val boardingTimestamp: Long? = null,
    override val gateClosingTimestamp: Long? = null,
    override val gateOpenTimestamp: Long? = null,
    override val onBeltTimestamp: Long? = null,
    override val lastUpdatedTimestamp: Long,
    override val iataOperatingAirlineFlightNumber: String,
    override val icaoOperatingAirlineFlightNumber: String,
    override val baggageHall: String? = null,
    val baggageBelt: List<String>? = null,
    val previousBaggageBelt: List<String>? = null,
    override val transferPoint: List<String>? = null,
    val codeShareFlights: List<CodeShareResponse> = emptyList(),
    @SerialName("checkin")
    val checkIns: List<CheckInResponse>? = null,
    val ports: List<PortResponse> = emptyList(),
) : FlightInfo()
