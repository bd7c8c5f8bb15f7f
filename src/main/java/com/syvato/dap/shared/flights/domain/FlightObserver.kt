/*
 * Contract for streaming updates of one flight, given its ID.
 */
package com.syvato.dap.shared.flights.domain

import com.syvato.dap.shared.flights.domain.model.Flight
import kotlinx.coroutines.flow.Flow

interface FlightObserver {

    fun observe(
        flightId: String
    ): Flow<Flight>
}
