/*
 * Suspending sync of FlightDay values, given full and incremental sync intervals in seconds.
 */
package com.syvato.dap.shared.flights.domain

import model.FlightDay

interface FlightSyncer {
    suspend fun sync(
        flightDays: List<FlightDay>,
        fullSyncIntervalSeconds: Long,
        incrementalSyncIntervalSeconds: Long,
    )
}
