/*
 * Contract for a suspending update of one flight, given its ID.
 */
package com.syvato.dap.shared.flights.domain

interface FlightUpdater {

    suspend fun update(
        flightId: String
    )
}
