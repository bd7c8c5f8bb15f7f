/*
 * Keeps flight data for the given flight days in sync on a repeating schedule while separately
 * clearing outdated bookmarked flights and old flights. sync launches the sync loop and both
 * cleanup jobs inside one coroutine scope, so it returns only after all of them end. The loop runs
 * a full sync first, then wakes at intervals and runs a full sync if that is due, otherwise an
 * incremental sync if that is due. A failing sync is logged rather than thrown, so the loop keeps
 * running.
 */
package com.syvato.dap.shared.flights.domain

import com.syvato.dap.shared.flights.domain.bookmark.DeleteOutdatedBookmarkedFlights
import com.jalsanix.utility.utils.extensions.launchCatching
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import logging.Logger
import model.FlightDay

internal class DataSyncerImpl(
    private val fullSyncFlights: FullSyncFlights,
    private val incrementalFlightSync: IncrementalFlightSync,
    private val deleteOutdatedBookmarkedFlights: DeleteOutdatedBookmarkedFlights,
    private val deleteOldFlights: DeleteOldFlights,
) : FlightSyncer {
    /**
     * Errors are logged and swallowed, so one failed full sync does not end the loop.
     */
    private suspend fun fullSync(flightDays: List<FlightDay>) {
        try {
            fullSyncFlights(flightDays = flightDays)
        } catch (e: Exception) {
            Logger.error("Error during full sync", e)
        }
    }

    private suspend fun incrementalSync(flightDays: List<FlightDay>) {
        try {
            incrementalFlightSync.syncFlightDays(flightDays = flightDays)
        } catch (e: Exception) {
            Logger.error("Error during incremental sync", e)
        }
    }

    private suspend fun syncFlights(
        flightDays: List<FlightDay>,
        fullSyncIntervalSeconds: Long,
        incrementalSyncIntervalSeconds: Long,
    ) = coroutineScope {
        fullSync(flightDays)

        var lastFullSync = Clock.System.now().epochSeconds
        var lastIncrementalSync = Clock.System.now().epochSeconds

        while (isActive) {
            val now = Clock.System.now().epochSeconds
            // With a 3600-second full interval and a 300-second incremental interval, 300 seconds
            // after the last sync untilFullSync is 3300 and untilIncrementalSync is 0, so only the
            // incremental sync runs.
            val untilFullSync = fullSyncIntervalSeconds - (now - lastFullSync)
            val untilIncrementalSync = incrementalSyncIntervalSeconds - (now - lastIncrementalSync)

            // A due full sync takes priority, and at most one sync runs per pass.
            if (untilFullSync <= 0L) {
                fullSync(flightDays)
                lastFullSync = Clock.System.now().epochSeconds
                // The incremental timer restarts at the same time, so an incremental sync does not
                // follow right after a full one.
                lastIncrementalSync = lastFullSync
            } else if (untilIncrementalSync <= 0L) {
                incrementalSync(flightDays)
                lastIncrementalSync = Clock.System.now().epochSeconds
            }

            // Wait for the shorter of both intervals, but at least one second
            delay(
                minOf(fullSyncIntervalSeconds, incrementalSyncIntervalSeconds).coerceAtLeast(1L).toDuration(
                    DurationUnit.SECONDS
                ).inWholeMilliseconds
            )
        }
    }

    override suspend fun sync(
        flightDays: List<FlightDay>,
        fullSyncIntervalSeconds: Long,
        incrementalSyncIntervalSeconds: Long,
    ): Unit = coroutineScope {
        // The loop repeats while the scope is active, so sync does not return until it is
        // cancelled.
        launch { syncFlights(flightDays, fullSyncIntervalSeconds, incrementalSyncIntervalSeconds) }
        launchCatching { deleteOutdatedBookmarkedFlights.deleteOutdated() }
        launchCatching { deleteOldFlights(flightDays) }
    }
}
