/*
 * Sends a home_search analytics event whose type value names the kind of item searched.
 */
package net.dalvetor.mobile.dashboard

import analytics.AnalyticsTracker
import net.dalvetor.mobile.dashboard.search.SearchItem

class HomeSearchTracker(private val tracker: AnalyticsTracker) {
    fun trackSearch(searchItem: SearchItem) {
        // With no else branch, a new SearchItem value must be mapped here before this compiles.
        val searchItemName = when(searchItem) {
            SearchItem.AIRPORT -> "airport"
            SearchItem.FLIGHT -> "flight"
        }
        tracker.trackEvent("home_search", "type", searchItemName)
    }

    companion object
}
