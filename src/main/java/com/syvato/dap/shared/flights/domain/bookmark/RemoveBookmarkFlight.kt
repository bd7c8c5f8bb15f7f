/*
 * A single-call contract that removes a bookmarked flight by id, and a lambda can implement it.
 */
package com.syvato.dap.shared.flights.domain.bookmark

fun interface RemoveBookmarkFlight {
    suspend operator fun invoke(id: String)
}
