package suggestions

import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.flight.search.model.SearchSuggestion

/**
 * Asks every rule, drops suggestions that search the same query twice (the first rule wins) and
 * orders them by priority. A typed text no rule matches is offered as it stands (fallback).
 */
class SuggestionInferrer(private vararg val rules: SuggestionRule) {

    fun infer(flights: List<Flight>, searchText: String): List<SearchSuggestion> {
        val userQuery = searchText.trim()
        val suggestions = rules
            .flatMap { it.suggest(flights, userQuery) }
            .distinctBy { it.searchQuery.lowercase() }
            .sortedBy { it.priority }
        return if (suggestions.isEmpty() && userQuery.isNotEmpty()) {
            listOf(SearchSuggestion.FallbackSearchSuggestion(userQuery, userQuery, userQuery))
        } else {
            suggestions
        }
    }
}
