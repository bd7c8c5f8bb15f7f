/*
 * Turns where-is screen actions into calls on the injected AnalyticsTracker: one screen view, and
 * events that pair a fixed event name with either one key-value pair or a map of several. The
 * three search callbacks come from SearchListener, and the screens call the rest directly. Nothing
 * is stored between calls, so they can come in any order.
 */
package net.dalvetor.mobile.whereis

import analytics.AnalyticsTracker

/**
 * Analytics of the where-is screens: the list, the picker, the search and the map's placemark details.
 */
class WhereIsAnalyticsTracker(private val tracker: AnalyticsTracker) : SearchListener {

    override fun onSearchSubmitted(searchTerm: String) {
        tracker.trackEvent(SEARCH_EVENT, SEARCH_TERM_KEY, searchTerm)
    }

    override fun onPlacemarkSearched(searchTerm: String, searchLocation: String, searchItemName: String) {
        // Sends the chosen item's name, the search location and the term together as one map, so
        // all three arrive on a single event.
        tracker.trackEvent(SEARCH_AUTOCOMPLETE_EVENT, mapOf(AUTOCOMPLETE_NAME_KEY to searchItemName,
            LOCATION_KEY to searchLocation, SEARCH_TERM_KEY to searchTerm))
    }

    override fun onSearchTermChanged(searchTerm: String) {
        tracker.trackEvent(SEARCH_NO_RESULTS_EVENT, SEARCH_TERM_KEY, searchTerm)
    }

    fun trackScreenView() {
        tracker.trackScreen(WHERE_IS_SCREEN)
    }

    fun trackFilter(mapId: String, categoryId: String) {
        // mapId goes under the area key, e.g. trackFilter("m1", "food") sends {area=m1,
        // category=food}.
        tracker.trackEvent(FILTER_EVENT, mapOf(AREA_KEY to mapId, CATEGORY_KEY to categoryId))
    }

    fun trackPlacemarkSelected(placemarkName: String) {
        tracker.trackEvent(PLACEMARK_SELECTED_EVENT, NAME_KEY, placemarkName)
    }

    fun trackPoiSelected(placemarkName: String) {
        tracker.trackEvent(POI_SELECTED_EVENT, NAME_KEY, placemarkName)
    }

    fun trackTopSearch(searchTerm: String) {
        tracker.trackEvent(TOP_SEARCH_EVENT, SEARCH_TERM_KEY, searchTerm)
    }

    fun trackPoiDirections(placemarkName: String) {
        tracker.trackEvent(POI_DIRECTIONS_EVENT, NAME_KEY, placemarkName)
    }

    fun trackPoiWebsite(placemarkName: String) {
        tracker.trackEvent(POI_WEBSITE_EVENT, NAME_KEY, placemarkName)
    }

    fun trackPoiPhone(placemarkName: String) {
        tracker.trackEvent(POI_PHONE_EVENT, NAME_KEY, placemarkName)
    }

    /**
     * Event names and keys shared by every method. The placemark and POI events all use the same
     * name key, and the search events the same search_term key, so those values line up across
     * events.
     */
    companion object {
        private const val WHERE_IS_SCREEN = "where_is_screen"
        private const val FILTER_EVENT = "where_is_filter"
        private const val PLACEMARK_SELECTED_EVENT = "where_is_placemark_selected"
        private const val POI_SELECTED_EVENT = "where_is_poi_selected"
        private const val TOP_SEARCH_EVENT = "where_is_top_search"
        private const val SEARCH_EVENT = "where_is_search"
        private const val SEARCH_AUTOCOMPLETE_EVENT = "where_is_search_autocomplete"
        private const val SEARCH_NO_RESULTS_EVENT = "where_is_search_no_search_results"
        private const val AUTOCOMPLETE_NAME_KEY = "search_autocomplete_name"
        private const val LOCATION_KEY = "search_location"
        private const val POI_DIRECTIONS_EVENT = "poi_directions"
        private const val POI_WEBSITE_EVENT = "poi_website"
        private const val POI_PHONE_EVENT = "poi_phone"
        private const val AREA_KEY = "area"
        private const val CATEGORY_KEY = "category"
        private const val NAME_KEY = "name"
        private const val SEARCH_TERM_KEY = "search_term"
    }
}
