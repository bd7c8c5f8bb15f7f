package com.syvato.dap.shared.flights.domain

import com.syvato.dap.shared.flights.domain.model.Flight

/**
 * Sorts flights by scheduled time, then by the other airport's code as tiebreaker.
 */
class SortFlights {

    private fun sortKey(flight: Flight): Comparable<*> = flight.otherAirport.code

    /**
     * sortedWith is stable, so flights tying on both keys keep their input order.
     */
    fun sort(flights: List<Flight>): List<Flight> =
        flights.sortedWith(
            compareBy({it.scheduledDateTime}, {sortKey(it)})
        )
}
