/*
 * Bookmarks a flight by handing its id straight to FavoriteFlightStore.addFavorite, with no checks
 * of its own.
 */
package com.syvato.dap.shared.flights.domain.bookmark

import app.flights2.FavoriteFlightStore

class DefaultBookmarkFlight(
    private val bookmarkRepository: FavoriteFlightStore
) : BookmarkFlight {
    override suspend fun bookmark(
        id: String
    ) {
        bookmarkRepository.addFavorite(id)
    }
}
