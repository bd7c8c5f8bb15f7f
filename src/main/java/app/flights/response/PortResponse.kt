package app.flights.response

import kotlinx.serialization.Serializable

/**
 * A port an operating flight segment calls at, in route order.
 */
@Serializable
data class PortResponse(
    val airportCode: String,
    val sequencePosition: Int,
)
