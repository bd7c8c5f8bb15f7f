/*
 * Suggests each distinct airline name among the flights that contains the query, ignoring case;
 * the name serves as both display text and search query. Flights without an airline name are
 * skipped, and an empty query yields nothing.
 */
package suggestions

import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.flight.search.model.SearchSuggestion

/**
 * Airlines of the searched flights whose name contains the text.
 */
class AirlineSuggestionRule : SuggestionRule {
    override fun suggest(flights: List<Flight>, userQuery: String): List<SearchSuggestion> {
        if (userQuery.isEmpty()) return emptyList()
        return flights.mapNotNull { it.airline.name }
            .distinct()
            .filter { it.contains(userQuery, ignoreCase = true) }
            .map { SearchSuggestion.AirlineSearchSuggestion(userQuery, it, it) }
    }
}
