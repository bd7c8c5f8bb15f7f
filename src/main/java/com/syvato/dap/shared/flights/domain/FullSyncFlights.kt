package com.syvato.dap.shared.flights.domain

import flightday.FlightDay
import repository.FlightsRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class FullSyncFlights(private val flightsRepository: FlightsRepository) {
    suspend operator fun invoke(flightDays: List<FlightDay>) {
        // Days refresh concurrently; one failure cancels the other refreshes and propagates from
        // invoke.
        coroutineScope {
            flightDays.map { supportDate ->
                async { flightsRepository.refreshDay(supportDate) }
            }.awaitAll()
        }
    }
}
