/*
 * Filters flights by a free-text term matched case-insensitively against the flight number,
 * code-share numbers, via-airport codes and names, and airline name; a null term returns the list
 * unchanged.
 */
package flightfilter

import com.syvato.dap.shared.flights.domain.model.Flight

class SearchFilter(val searchTerm: String?) : (List<Flight>) -> List<Flight> {
    private fun String?.startsWithIgnoreCase(searchString: String): Boolean {
        if (this == null) return false
        return this.startsWith(searchString, ignoreCase = true)
    }

    private fun String?.containsIgnoreCase(searchString: String): Boolean {
        if (this == null) return false
        return this.contains(searchString, ignoreCase = true)
    }

    override fun invoke(flights: List<Flight>): List<Flight> {
        searchTerm?.let {
            // Each check is joined with the non-short-circuit or, so every check runs; e.g. term
            // "ab" keeps flight number "AB12" by its prefix.
            return flights.filter { flight ->
                flight.flightNumber.startsWithIgnoreCase(searchTerm) or
                    flight.codeShares.any { airlineData ->
                        airlineData.codeShareFlightNumber.startsWithIgnoreCase(searchTerm)
                    } or
                    flight.viaAirports.any { code ->
                        code.code.startsWithIgnoreCase(searchTerm)
                    } or
                    // Only via-airport names may match anywhere in the string; every other field
                    // must start with the term.
                    flight.viaAirports.any { name ->
                        name.name.containsIgnoreCase(searchTerm)
                    } or
                    flight.airline.name.startsWithIgnoreCase(searchTerm)
            }
        }
        return flights
    }
}
