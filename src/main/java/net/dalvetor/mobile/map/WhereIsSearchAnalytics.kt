/*
 * Turns search and map events into analytics calls on the tracker, each with a fixed event name
 * and a value under a fixed key. It implements SearchListener for the three search callbacks and
 * adds screen-view and filter tracking for direct calls.
 */
package net.dalvetor.mobile.map

import analytics.AnalyticsTracker
import net.dalvetor.mobile.whereis.SearchListener

class WhereIsSearchAnalytics(private val tracker: AnalyticsTracker) : SearchListener {

    override fun onSearchSubmitted(searchTerm: String) {
        tracker.trackEvent(WHERE_IS_SEARCH_EVENT, WHERE_IS_SEARCH_TERM_KEY, searchTerm)
    }

    override fun onPlacemarkSearched(
        searchTerm: String,
        searchLocation: String,
        searchItemName: String
    ) {
        // Unlike the other events, this one sends three parameters at once as a map: the picked
        // item name, its location and the typed term.
        tracker.trackEvent(
            WHERE_IS_SEARCH_AUTOCOMPLETE_EVENT, mapOf(
                WHERE_IS_AUTOCOMPLETE_NAME_KEY to searchItemName,
                WHERE_IS_LOCATION_KEY to searchLocation,
                WHERE_IS_SEARCH_TERM_KEY to searchTerm
            )
        )
    }

    /**
     * Every change of the term is reported under the no-search-results event.
     */
    override fun onSearchTermChanged(searchTerm: String) {
        tracker.trackEvent(WHERE_IS_AUTOCOMPLETE_NO_RESULTS_EVENT, WHERE_IS_SEARCH_TERM_KEY, searchTerm)
    }

    fun trackScreenView() {
        tracker.trackScreen(WHERE_IS_MAP_SCREEN)
    }

    fun trackFilter(mapId: String) {
        tracker.trackEvent(WHERE_IS_FILTER_EVENT, WHERE_IS_FILTER_AREA_KEY, mapId)
    }

    companion object {
        private const val WHERE_IS_SEARCH_EVENT = "map_search"
        private const val WHERE_IS_SEARCH_AUTOCOMPLETE_EVENT = "map_search_autocomplete"
        private const val WHERE_IS_AUTOCOMPLETE_NO_RESULTS_EVENT = "map_search_no_search_results"
        private const val WHERE_IS_FILTER_EVENT = "map_filter"
        private const val WHERE_IS_MAP_SCREEN = "where_is_map_screen"
        private const val WHERE_IS_SEARCH_TERM_KEY = "search_term"
        private const val WHERE_IS_AUTOCOMPLETE_NAME_KEY = "search_autocomplete_name"
        private const val WHERE_IS_LOCATION_KEY = "search_location"
        private const val WHERE_IS_FILTER_AREA_KEY = "area"
    }
}
