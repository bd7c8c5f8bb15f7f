/*
 * One suspending operation that bookmarks the flight with the given id.
 */
package com.syvato.dap.shared.flights.domain.bookmark

interface BookmarkFlight {
    suspend fun bookmark(
        id: String
    )
}
