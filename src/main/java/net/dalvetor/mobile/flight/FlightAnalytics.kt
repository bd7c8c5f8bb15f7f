/*
 * Turns flight list, search and detail interactions into analytics events sent through the
 * injected AnalyticsTracker. Each public method picks a fixed event name and attaches string
 * properties. The private helpers map filter and sorter types to the labels reported with the list
 * view.
 */
package net.dalvetor.mobile.flight

import analytics.AnalyticsTracker
import flightfilter.FlightFilter
import sorter.FlightSorter
import net.dalvetor.mobile.flight.search.model.SearchSuggestion

class FlightAnalytics(private val tracker: AnalyticsTracker) {

    companion object {
        private const val FLIGHT_SCREEN = "flight_list_screen"
        private const val FLIGHT_LIST_DETAIL_SCREEN = "flight_detail_screen"
        private const val FLIGHT_SEARCH_QUERY = "flight_search_query"
        private const val FLIGHT_SEARCH_NO_RESULTS = "flight_search_no_results"
        private const val FLIGHT_SEARCH_SUGGEST = "flight_search_suggest"
        private const val FLIGHT_SEARCH_RECENT_SEARCH_QUERY = "flight_search_recent_search_query"
        private const val FLIGHT_DETAIL_ADD_THIS_FLIGHT = "flight_detail_add_this_flight"
    }

    fun trackFlightListView(flightFilter: FlightFilter, sorter: FlightSorter) {
        tracker.trackEventWithProperties(
            FLIGHT_SCREEN,
            mapOf("type" to flightFilterValue(flightFilter), "sort" to sorterValue(sorter))
        )
    }

    /**
     * A zero count sends the no-results event with only the term. Any other count, negative
     * included, sends the query event with the count as text: "KL" with 3 results gives
     * number_of_results "3".
     */
    fun trackSearch(searchQuery: String, itemCount: Int) {
        if (itemCount == 0) {
            tracker.trackEventWithProperty(
                FLIGHT_SEARCH_NO_RESULTS,
                "search_term",
                searchQuery
            )
        } else {
            tracker.trackEventWithProperties(
                FLIGHT_SEARCH_QUERY,
                mapOf("search_term" to searchQuery, "number_of_results" to itemCount.toString())
            )
        }
    }

    /**
     * Suggestions typed TYPE_HISTORIC are logged as recent-search clicks using only searchQuery.
     * All others log the typed userQuery together with the chosen searchQuery.
     */
    fun trackSuggestion(searchSuggestion: SearchSuggestion) {
        if (searchSuggestion.type == "TYPE_HISTORIC") {
            trackRecentSearchClick(searchSuggestion.searchQuery)
        } else {
            trackSuggestionClick(searchSuggestion.userQuery, searchSuggestion.searchQuery)
        }
    }

    fun trackAddFlight() {
        tracker.trackEvent(FLIGHT_DETAIL_ADD_THIS_FLIGHT)
    }

    fun trackFlightDetailView() {
        tracker.trackEvent(FLIGHT_LIST_DETAIL_SCREEN)
    }

    private fun trackRecentSearchClick(suggestedValue: String) {
        tracker.trackEventWithProperty(
            FLIGHT_SEARCH_RECENT_SEARCH_QUERY,
            "clicked_suggestion",
            suggestedValue
        )
    }

    private fun trackSuggestionClick(searchQuery: String, suggestedValue: String) {
        tracker.trackEventWithProperties(
            FLIGHT_SEARCH_SUGGEST,
            mapOf("search_term" to searchQuery, "clicked_suggestion" to suggestedValue)
        )
    }

    /**
     * This when is an expression with no else, so a new FlightFilter subtype will not compile
     * until it is given a label here.
     */
    private fun flightFilterValue(flightFilter: FlightFilter): String = when (flightFilter) {
        is FlightFilter.IdentityFilter -> "all"
        is FlightFilter.DropMatchingFilter -> "departures"
        is FlightFilter.KeepMatchingFilter -> "arrivals"
    }

    /**
     * The same exhaustiveness holds here, and each sorter is reported under a fixed string label.
     */
    private fun sorterValue(sorter: FlightSorter): String = when (sorter) {
        is FlightSorter.DateAirportSorter -> "time"
        is FlightSorter.DateNameTimeSorter -> "airline"
        is FlightSorter.DateNumberTimeSorter -> "destination"
    }
}
