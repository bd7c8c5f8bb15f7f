/*
 * Streams the bookmarked flights in sorted order and follows changes to the bookmark IDs.
 */
package com.syvato.dap.shared.flights.domain.bookmark

import app.flights2.FavoriteFlightStore
import app.flights2.FlightRepository
import com.syvato.dap.shared.flights.domain.SortFlights
import com.syvato.dap.shared.flights.domain.model.Flight
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class ObserveBookmarkedFlights(
    private val bookmarkRepository: FavoriteFlightStore,
    private val sortFlights: SortFlights,
    private val flightRepository: FlightRepository
) {

    /**
     * flatMapLatest cancels the flight query for an old ID set as soon as a new set arrives, and
     * each emitted list goes through sortFlights.sort.
     */
    fun observe(): Flow<List<Flight>> = bookmarkRepository.observeIds()
        .flatMapLatest { flightRepository.observeFlights(it) }
        .map(transform = sortFlights::sort)
}
