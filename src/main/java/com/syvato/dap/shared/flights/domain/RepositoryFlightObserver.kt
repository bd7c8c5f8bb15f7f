/*
 * Implements flight observation by passing the ID to the repository's observeFlight and returning
 * that flow unchanged.
 */
package com.syvato.dap.shared.flights.domain

import app.flights2.FlightRepository
import com.syvato.dap.shared.flights.domain.model.Flight
import kotlinx.coroutines.flow.Flow

class RepositoryFlightObserver(
    private val flightRepository: FlightRepository
) : FlightObserver {

    override fun observe(
        flightId: String
    ): Flow<Flight> {
        return flightRepository.observeFlight(flightId)
    }
}
