/*
 * Contract for loading a day's flights, filtered by optional update time and base airport, or one
 * flight by id.
 */
package com.syvato.dap.shared.flights.data.datasource

import model.FlightDay
import kotlin.time.Instant
import app.flight.FlightDataModel

interface FlightDataSource {
    suspend fun getFlights(
        flightDay: FlightDay,
        lastUpdatedTimestamp: Instant?,
        baseAirport: String?,
    ): List<FlightDataModel>

    suspend fun getFlight(flightId: String?): FlightDataModel?
}
