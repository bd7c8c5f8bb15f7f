/*
 * Wraps a single FlightResponse, so decoding expects an object that holds it under a "flight" key.
 */
package app.flights.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.dap.shared.flights.data.model.response.FlightIdentifierResponse")
data class FlightIdentifierResponse(
    val flight: FlightResponse
) {
    companion object
}
