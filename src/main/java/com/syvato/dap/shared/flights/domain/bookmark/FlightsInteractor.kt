/*
 * Removes a bookmarked flight by handing its id straight to the favorite flight store's
 * removeFavorite.
 */
package com.syvato.dap.shared.flights.domain.bookmark

import app.flights2.FavoriteFlightStore

class FlightsInteractor(
    private val bookmarkRepository: FavoriteFlightStore,
) : RemoveBookmarkFlight {
    override suspend operator fun invoke(id: String) =
        bookmarkRepository.removeFavorite(id)
}
