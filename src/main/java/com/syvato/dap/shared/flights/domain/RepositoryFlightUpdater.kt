/*
 * Implements flight updates by asking the repository to refresh the flight with the given ID.
 */
package com.syvato.dap.shared.flights.domain

import app.flights2.FlightRepository

class RepositoryFlightUpdater(
    private val flightRepository: FlightRepository
) : FlightUpdater {

    override suspend fun update(
        flightId: String
    ) {
        flightRepository.refreshFlight(flightId)
    }
}
