/*
 * Maps a status string to a Flight.Status regardless of letter case, with any unmatched string
 * becoming Unknown.
 */
package app.flights

import com.syvato.dap.shared.flights.domain.model.Flight

class FlightStatusMapper {
    /**
     * Matching lowercases but does not trim, so "Landed" gives Landed but " landed" gives Unknown;
     * only the spelling "canceled" maps to Cancelled.
     */
    fun parseStatus(status: String) =
        when (status.lowercase()) {
            "landed" -> Flight.Status.Landed
            "bagclaimstarted" -> Flight.Status.BagClaimStarted
            "flightfinished" -> Flight.Status.Finished
            "scheduled" -> Flight.Status.Scheduled
            "canceled" -> Flight.Status.Cancelled
            "diverted" -> Flight.Status.Diverted
            "gateclosed" -> Flight.Status.GateClosed
            "inapproach" -> Flight.Status.InApproach
            "departed" -> Flight.Status.Departed
            "boarding" -> Flight.Status.Boarding
            else -> Flight.Status.Unknown
        }

    companion object
}
