/*
 * Suggests the via airports of the flights, one per code, whose code starts with the query or
 * whose name contains it, ignoring case. Each display string is built from a string resource given
 * the name and the code, while the search query is the bare code.
 */
package suggestions

import android.content.Context
import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.R
import net.dalvetor.mobile.flight.search.model.SearchSuggestion

/**
 * Via airports whose code starts with, or whose name contains, the text: "Name (CODE)".
 */
class AirportSuggestionRule(private val context: Context) : SuggestionRule {
    override fun suggest(flights: List<Flight>, userQuery: String): List<SearchSuggestion> {
        if (userQuery.isEmpty()) return emptyList()
        // Only via airports are searched. For example, "jf" matches code "JFK" by prefix, and
        // "ken" matches any airport name containing "Ken".
        return flights.flatMap { it.viaAirports }
            .distinctBy { it.code }
            .filter { it.code.startsWith(userQuery, ignoreCase = true) || it.name.contains(userQuery, ignoreCase = true) }
            .map {
                val display = context.getString(R.string.flight_search_airport_suggestion, it.name, it.code)
                SearchSuggestion.AirportSearchSuggestion(userQuery, display, it.code)
            }
    }
}
