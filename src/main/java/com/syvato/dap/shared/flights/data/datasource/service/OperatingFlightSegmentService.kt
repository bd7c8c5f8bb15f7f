package com.syvato.dap.shared.flights.data.datasource.service

import com.syvato.dap.core.client.HttpClientProvider
import com.syvato.dap.core.extensions.RequestExtensions
import com.syvato.dap.core.model.DapResponse
import app.flights.response.FlightIdentifierResponse
import com.syvato.dap.shared.flights.data.model.response.OperatingSegmentsFlightListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

/**
 * Same shape as FlightsService but against the operating-flight-segments path, and single lookups
 * decode to the same FlightIdentifierResponse type.
 */
class OperatingFlightSegmentService(
    private val httpClientProvider: HttpClientProvider,
) {

    suspend fun getFlight(flightId: String?): FlightIdentifierResponse = with(RequestExtensions) {
        return httpClientProvider.getClient().get {
            url("operating-flight-segments/$flightId")
        }.body<DapResponse<FlightIdentifierResponse>>().data
    }

    suspend fun getOperatingFlightSegments(
        scheduledTimestamp: String?,
        lastUpdatedTimestamp: String?,
        baseAirport: String?,
    ): OperatingSegmentsFlightListResponse = with(RequestExtensions) {
        // Only data from the DapResponse envelope reaches the caller, and the three filters use
        // the same addQueryParameter helper as the flights list.
        return httpClientProvider.getClient().get {
            url("operating-flight-segments")
            addQueryParameter("baseAirport", baseAirport)
            addQueryParameter("lastUpdatedTimestamp", lastUpdatedTimestamp)
            addQueryParameter("scheduledTimestamp", scheduledTimestamp)
        }.body<DapResponse<OperatingSegmentsFlightListResponse>>().data
    }
}
