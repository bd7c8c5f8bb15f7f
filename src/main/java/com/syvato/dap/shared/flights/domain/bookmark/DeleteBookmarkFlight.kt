package com.syvato.dap.shared.flights.domain.bookmark

/**
 * Suspending, so callers resume only after the removal call returns.
 */
interface DeleteBookmarkFlight {

    /**
     * Deletes a bookmarked flight by [id].
     */
    suspend fun delete(
        id: String
    )
}
