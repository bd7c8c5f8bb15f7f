/*
 * Fetches the flight days from the repository and hands each one back to the repository to sync,
 * running the per-day syncs in parallel.
 */
package com.syvato.dap.shared.flights.domain

import app.flights2.FlightRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import model.FlightDay

class IncrementalFlightSync(
    private val repository: FlightRepository
) {
    suspend fun syncFromRepository() {
        val flightDays = repository.getFlightDays()
        syncFlightDays(flightDays)
    }

    // Syncs every day concurrently and returns once all of them are done.
    suspend fun syncFlightDays(flightDays: List<FlightDay>) {
        // If one day's sync throws, coroutineScope cancels the other days and rethrows the error;
        // an empty list returns at once.
        coroutineScope {
            flightDays.map { flightDay ->
                async { repository.syncDay(flightDay) }
            }.awaitAll()
        }
    }
}
