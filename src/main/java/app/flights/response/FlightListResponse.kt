/*
 * Wraps the list of FlightResponse entries found under the "flights" key of a decoded payload.
 */
package app.flights.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.dap.shared.flights.data.model.response.FlightListResponse")
data class FlightListResponse(
    val flights: List<FlightResponse>
) {
    companion object
}
