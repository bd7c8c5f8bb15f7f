/*
 * Refreshes each given flight day concurrently, starting one async child per day and returning
 * after all finish; coroutineScope cancels the remaining refreshes if one fails.
 */
package com.syvato.dap.shared.flights.domain

import model.FlightDay
import app.flights2.FlightRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class FullSyncFlights(private val flightsRepository: FlightRepository) {
    suspend operator fun invoke(flightDays: List<FlightDay>) {
        coroutineScope {
            flightDays.map { supportDate ->
                async { flightsRepository.refreshDay(supportDate) }
            }.awaitAll()
        }
    }
}
