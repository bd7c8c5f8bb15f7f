/*
 * Removes bookmarks whose flights the repository no longer returns. It takes one snapshot of the
 * bookmarked IDs and one of their flights, then deletes each missing ID in its own child
 * coroutine.
 */
package com.syvato.dap.shared.flights.domain.bookmark

import app.flights2.FavoriteFlightStore
import app.flights2.FlightRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class DeleteOutdatedBookmarkedFlights(
    private val flightsRepository: FlightRepository,
    private val bookmarkRepository: FavoriteFlightStore,
    private val deleteBookmarkFlight: DeleteBookmarkFlight
) {

    suspend fun deleteOutdated() = coroutineScope {
        // If the ID flow completes without emitting, nothing is deleted.
        val bookmarkedFlightIds = bookmarkRepository.observeIds()
            .firstOrNull()
            ?: return@coroutineScope

        // Holds the IDs of flights still returned, and a null result skips deletion. With
        // bookmarks A, B, C and flights A, C found, only B is deleted.
        val outdatedFlightIds = flightsRepository.observeFlights(bookmarkedFlightIds)
            .firstOrNull()
            ?.map { it.flightId }
            ?: return@coroutineScope

        // Bookmarks whose flight is no longer known get deleted in parallel
        (bookmarkedFlightIds - outdatedFlightIds.toSet())
            .map { outdatedBookmarkFlightId ->
                launch {
                    // A failing delete cancels the remaining deletes, and its exception propagates
                    // out of coroutineScope.
                    deleteBookmarkFlight.delete(
                        id = outdatedBookmarkFlightId
                    )
                }
            }
            .joinAll()
    }
}
