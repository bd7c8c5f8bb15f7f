/*
 * Contract for streaming flight lists for a given list of day ranges.
 */
package com.syvato.dap.shared.flights.domain

import com.syvato.dap.shared.flights.domain.model.Flight
import model.FlightDay
import kotlinx.coroutines.flow.Flow

interface FlightsByDaysObserver {

    fun observe(
        flightDays: List<FlightDay>
    ): Flow<List<Flight>>
}
