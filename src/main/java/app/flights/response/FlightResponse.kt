/*
 * Holds one flight record as decoded from JSON with kotlinx.serialization, filling every property
 * that FlightInfo marks as overridable and adding code-share numbers, the via airport and its
 * sequence position, check-in entries and baggage belts. Nullable fields default to null, and
 * previousBaggageBelt defaults to an empty list.
 */
package app.flights.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constructor parameter without a default must be present in the input, or decoding fails;
 * baggageBelt is such a field, while previousBaggageBelt and every nullable field may be absent.
 */
@Serializable
data class FlightResponse(
    override val id: String,
    override val scheduledDate: String,
    override val arrival: Boolean,
    val codeShareFlightNumber: String,
    val codeShareAirlineTrackNumber: String,
    val iataCodeShareAirline: String,
    val icaoCodeShareAirline: String,
    override val operatingAirlineFlightNumber: String,
    override val operatingAirlineTrackNumber: String,
    override val operatingAirlineSuffix: String? = null,
    override val iataOperatingAirline: String,
    override val icaoOperatingAirline: String,
    override val baseAirport: String,
    override val departureAirport: String,
    override val arrivalAirport: String,
    override val divertedAirport: String? = null,
    val viaAirport: String,
    val viaSequencePosition: Int,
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
    // The backend sends this field in lower case.
    @SerialName("checkin")
    val checkIn: List<CheckInResponse>? = null,
    override val lastUpdatedTimestamp: Long,
    override val iataOperatingAirlineFlightNumber: String,
    override val icaoOperatingAirlineFlightNumber: String,
    val iataCodeShareFlightNumber: String,
    val icaoCodeShareFlightNumber: String,
    override val baggageHall: String? = null,
    val baggageBelt: List<String>,
    val previousBaggageBelt: List<String> = emptyList(),
    override val transferPoint: List<String>? = null
) : FlightInfo() {
    // The companion declares no members, but it still lets extensions be written on
    // FlightResponse.Companion and called as FlightResponse.name().
    companion object {}
}
