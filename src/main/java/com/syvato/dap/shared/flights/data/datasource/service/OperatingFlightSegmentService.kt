/*
 * Fetches operating flight segment data over HTTP with the client from HttpClientProvider: one
 * segment by id, decoded as the same FlightIdentifierResponse type the single-flight lookup uses,
 * or a filtered list. Each GET decodes an ApiResponse envelope and returns only its data field.
 */
package com.syvato.dap.shared.flights.data.datasource.service

import com.syvato.dap.core.client.HttpClientProvider
import com.syvato.dap.core.extensions.UrlExtensions
import core.network.ApiResponse
import app.flights.response.FlightIdentifierResponse
import com.syvato.dap.shared.flights.data.model.response.OperatingSegmentsFlightListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

class OperatingFlightSegmentService(
    private val httpClientProvider: HttpClientProvider,
) {

    suspend fun getFlight(flightId: String?): FlightIdentifierResponse = with(UrlExtensions) {
        return httpClientProvider.getClient().get {
            url("operating-flight-segments/$flightId")
        }.body<ApiResponse<FlightIdentifierResponse>>().data
    }

    suspend fun getOperatingFlightSegments(
        scheduledTimestamp: String?,
        lastUpdatedTimestamp: String?,
        baseAirport: String?,
    ): OperatingSegmentsFlightListResponse = with(UrlExtensions) {
        return httpClientProvider.getClient().get {
            url("operating-flight-segments")
            // The three filters are handed to addUrlParameter, which with(UrlExtensions) brings
            // into scope, as query parameters of the list request, in this order rather than the
            // method's parameter order.
            addUrlParameter("baseAirport", baseAirport)
            addUrlParameter("lastUpdatedTimestamp", lastUpdatedTimestamp)
            addUrlParameter("scheduledTimestamp", scheduledTimestamp)
        }.body<ApiResponse<OperatingSegmentsFlightListResponse>>().data
    }
}
