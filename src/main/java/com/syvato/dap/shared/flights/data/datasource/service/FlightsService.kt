/*
 * Fetches flight data over HTTP through the client that HttpClientProvider supplies: one flight by
 * id, or a filtered list. Each method sends a GET to a relative path, decodes the body as an
 * ApiResponse wrapper around the expected type, and returns only its data field.
 */
package com.syvato.dap.shared.flights.data.datasource.service

import com.syvato.dap.core.client.HttpClientProvider
import com.syvato.dap.core.extensions.UrlExtensions
import core.network.ApiResponse
import app.flights.response.FlightIdentifierResponse
import app.flights.response.FlightListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

class FlightsService(
    private val httpClientProvider: HttpClientProvider,
) {

    /**
     * The id is put straight into the path, so "AB123" requests flights/AB123; the single flight
     * is decoded as a FlightIdentifierResponse.
     */
    suspend fun getFlight(flightId: String?): FlightIdentifierResponse = with(UrlExtensions) {
        return httpClientProvider.getClient().get {
            url("flights/$flightId")
        }.body<ApiResponse<FlightIdentifierResponse>>().data
    }

    suspend fun getFlights(
        scheduledTimestamp: String?,
        lastUpdatedTimestamp: String?,
        baseAirport: String?,
    ): FlightListResponse = with(UrlExtensions) {
        return httpClientProvider.getClient().get {
            url("flights")
            addUrlParameter("baseAirport", baseAirport)
            addUrlParameter("lastUpdatedTimestamp", lastUpdatedTimestamp)
            addUrlParameter("scheduledTimestamp", scheduledTimestamp)
        }.body<ApiResponse<FlightListResponse>>().data
    }
}
