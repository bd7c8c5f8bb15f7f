package suggestions

import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.flight.search.model.SearchSuggestion

/**
 * One source of search suggestions: what the typed text suggests, given the flights searched.
 */
interface SuggestionRule {
    fun suggest(flights: List<Flight>, userQuery: String): List<SearchSuggestion>
}
