/*
 * Holds one code-share pairing for a flight, decoded by kotlinx.serialization. Every field is a
 * non-null String without a default, so each key must be present in the input.
 */
package app.flights.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.dap.shared.flights.data.model.response.CodeShareResponse")
data class CodeShareResponse(
    val codeShareFlightNumber: String,
    val codeShareAirlineTrackNumber: String,
    val iataCodeShareAirline: String,
    val icaoCodeShareAirline: String,
    val iataCodeShareFlightNumber: String,
    val icaoCodeShareFlightNumber: String
) {
    companion object
}
