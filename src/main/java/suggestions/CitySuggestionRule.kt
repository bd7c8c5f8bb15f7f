package suggestions

import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.flight.search.model.SearchSuggestion

/**
 * Cities of the flights' via airports that contain the text; searching runs on the airport code.
 */
class CitySuggestionRule : SuggestionRule {
    override fun suggest(flights: List<Flight>, userQuery: String): List<SearchSuggestion> {
        if (userQuery.isEmpty()) return emptyList()
        return flights.flatMap { it.viaAirports }
            .distinctBy { it.code }
            .mapNotNull { airport -> airport.city?.takeIf { it.contains(userQuery, ignoreCase = true) }?.let { it to airport.code } }
            .map { (city, code) -> SearchSuggestion.AirportSearchSuggestion(userQuery, city, code) }
    }
}
