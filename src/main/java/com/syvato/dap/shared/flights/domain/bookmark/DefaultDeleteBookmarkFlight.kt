/*
 * Deletes a bookmark by removing its ID from the favorite flight store, suspending until that call
 * returns.
 */
package com.syvato.dap.shared.flights.domain.bookmark

import app.flights2.FavoriteFlightStore

class DefaultDeleteBookmarkFlight(
    private val bookmarkRepository: FavoriteFlightStore
) : DeleteBookmarkFlight {

    override suspend fun delete(
        id: String
    ) {
        bookmarkRepository.removeFavorite(id)
    }
}
