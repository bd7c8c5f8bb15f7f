/*
 * Gathers each flight's own number plus its code-share numbers and drops duplicates. It then
 * suggests those that start with the query, ignoring case, with the number as both display text
 * and search query. An empty query yields nothing.
 */
package suggestions

import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.flight.search.model.SearchSuggestion

/**
 * Flight numbers (own and code-share) that start with the text.
 */
class FlightNumberSuggestionRule : SuggestionRule {
    override fun suggest(flights: List<Flight>, userQuery: String): List<SearchSuggestion> {
        if (userQuery.isEmpty()) return emptyList()
        return flights.flatMap { flight -> listOf(flight.flightNumber) + flight.codeShares.map { it.codeShareFlightNumber } }
            .distinct()
            .filter { it.startsWith(userQuery, ignoreCase = true) }
            .map { SearchSuggestion.FlightNumberSearchSuggestion(userQuery, it, it) }
    }
}
