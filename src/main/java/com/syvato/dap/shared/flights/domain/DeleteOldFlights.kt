/*
 * Deletes stale flights on stored days outside the retention list, but keeps bookmarked flights
 * scheduled no earlier than the first retained day. invoke reads the stored days, builds a flow of
 * bookmarked ids to exclude, and reruns removal over each day to delete on every emission.
 */
package com.syvato.dap.shared.flights.domain

import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import model.FlightDay
import app.flights2.FlightRepository
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

class DeleteOldFlights(
    private val flightsRepository: FlightRepository,
    private val getBookmarkedFlights: ObserveBookmarkedFlights,
    private val clock: Clock,
) {
    private fun getSavedFlightsToRetain(daysToRetain: List<FlightDay>) =
        getBookmarkedFlights.observe().map { flights ->
            val earliestRetention = daysToRetain.minOf { it.startEpochSeconds }
            flights
                .filter { it.scheduledDateTime.epochSeconds >= earliestRetention }
                .map { it.flightId }
        }

    suspend operator fun invoke(daysToRetain: List<FlightDay>) {
        val stored = flightsRepository.getFlightDays()

        val daysToDelete = stored.filter { it !in daysToRetain }
        val retainForever = getSavedFlightsToRetain(daysToRetain)

        // collectLatest cancels an unfinished pass when a new bookmark list arrives, and invoke
        // suspends while the flow stays active.
        retainForever.collectLatest { flightsToRetainForever ->
            daysToDelete.forEach { day ->
                val deleteBefore = clock.now() - 24.hours
                flightsRepository.removeStaleFlights(
                    day = day,
                    excludeFlightIds = flightsToRetainForever,
                    lastUpdatedBefore = deleteBefore,
                )
            }
        }
    }
}
