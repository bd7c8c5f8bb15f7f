/*
 * Three stateless flight-list transforms, each usable as a plain function: the list unchanged,
 * arrivals only, or non-arrivals only.
 */
package flightfilter

import com.syvato.dap.shared.flights.domain.model.Flight

sealed class FlightFilter : (List<Flight>) -> List<Flight> {
    object IdentityFilter : FlightFilter() {
        override fun invoke(flightList: List<Flight>): List<Flight> = flightList
    }

    object KeepMatchingFilter : FlightFilter() {
        override fun invoke(flightList: List<Flight>): List<Flight> = flightList.filter { it.isArrival }
    }

    /**
     * Complement of KeepMatchingFilter: between them, the two split any list by isArrival.
     */
    object DropMatchingFilter : FlightFilter() {
        override fun invoke(flightList: List<Flight>): List<Flight> = flightList.filter { !it.isArrival }
    }
}
