package com.syvato.dap.shared.flights.domain

import app.flights2.FlightRepository
import com.syvato.dap.shared.flights.domain.model.Flight
import model.FlightDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Observes flights from [FlightRepository.observeFlightsOn], with each day's flights sorted.
 */
class ObserveFlightsImpl(
    private val flightsRepository: FlightRepository,
    private val sortFlights: SortFlights,
) : FlightsByDaysObserver {

    /** Combines the sorted flights of the given days into one list, day after day. */
    override fun observe(flightDays: List<FlightDay>): Flow<List<Flight>> {
        val flows = flightDays.map { observeDay(it) }
        // Emits only once every day has emitted, keeping the order of flightDays, with each day
        // sorted on its own.
        return combine(flows) { arrays -> arrays.toList().flatten() }
    }

    /** Observe flights for a single day, sorted. */
    fun observeDay(flightDay: FlightDay): Flow<List<Flight>> =
        flightsRepository.observeFlightsOn(flightDay).map { flights ->
            sortFlights.sort(flights)
        }

    private fun observeFlightsForAllDays(): Flow<List<Flight>> = flow {
        val days = flightsRepository.getFlightDays()

        // combine over no flows finishes without emitting, so observers would otherwise get
        // nothing.
        if (days.isEmpty()) {
            emit(emptyList())
            return@flow
        }

        val dayFlows = days.map { day ->
            flightsRepository.observeFlightsOn(day)
        }

        // Unlike observe, this sorts the flights of all days together.
        combine(dayFlows) { lists: Array<List<Flight>> ->
            sortFlights.sort(lists.toList().flatten())
        }.collect { emit(it) }
    }
}
