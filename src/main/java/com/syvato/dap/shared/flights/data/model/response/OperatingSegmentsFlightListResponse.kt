package com.syvato.dap.shared.flights.data.model.response

import app.flights.response.OperatingSegmentFlightResponse
import kotlinx.serialization.Serializable

/**
 * The list the operating-flight-segments endpoint answers with.
 */
@Serializable
data class OperatingSegmentsFlightListResponse(
    val flights: List<OperatingSegmentFlightResponse>
)
