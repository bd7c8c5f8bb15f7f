package com.syvato.dap.shared.flights.data.datasource.service

import com.syvato.dap.core.client.HttpClientProvider
import com.syvato.dap.core.extensions.RequestExtensions
import com.syvato.dap.core.model.DapResponse
import app.flights.response.FlightIdentifierResponse
import app.flights.response.FlightListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url

class FlightsService(
    private val httpClientProvider: HttpClientProvider,
) {

    /**
     * Only the data field of the DapResponse envelope is returned, and body() throws if the
     * payload cannot be read as that type.
     */
    suspend fun getFlight(flightId: String?): FlightIdentifierResponse = with(RequestExtensions) {
        return httpClientProvider.getClient().get {
            url("flights/$flightId")
        }.body<DapResponse<FlightIdentifierResponse>>().data
    }

    /**
     * addQueryParameter comes from RequestExtensions, which the with block brings into scope for
     * this request builder.
     */
    suspend fun getFlights(
        scheduledTimestamp: String?,
        lastUpdatedTimestamp: String?,
        baseAirport: String?,
    ): FlightListResponse = with(RequestExtensions) {
        return httpClientProvider.getClient().get {
            url("flights")
            addQueryParameter("baseAirport", baseAirport)
            addQueryParameter("lastUpdatedTimestamp", lastUpdatedTimestamp)
            addQueryParameter("scheduledTimestamp", scheduledTimestamp)
        }.body<DapResponse<FlightListResponse>>().data
    }
}
