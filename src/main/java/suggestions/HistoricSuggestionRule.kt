package suggestions

import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.flight.search.model.SearchSuggestion
import net.dalvetor.mobile.flight.search.repository.HistoricSearchRepository

/**
 * Past queries: all of them for an empty text, else those containing the text.
 */
class HistoricSuggestionRule(private val repository: HistoricSearchRepository) : SuggestionRule {
    override fun suggest(flights: List<Flight>, userQuery: String): List<SearchSuggestion> =
        repository.getUserQueries()
            .filter { it.isNotBlank() && it.contains(userQuery, ignoreCase = true) }
            .map { SearchSuggestion.HistoricSearchSuggestion(userQuery, it, it) }
}
