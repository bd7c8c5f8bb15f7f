/*
 * Sends one of two fixed screen-view event names, for the airline list or airline details, to the
 * injected analytics tracker.
 */
package net.dalvetor.mobile.airline.list

import analytics.AnalyticsTracker

class AirlineScreenTracker(private val tracker: AnalyticsTracker) {

    fun trackAirlinesScreen() {
        tracker.track(AIRLINES_SCREEN)
    }

    fun trackDetailsScreen() {
        tracker.track(AIRLINE_DETAILS_SCREEN)
    }

    companion object {
        private const val AIRLINES_SCREEN = "airlines_screen"
        private const val AIRLINE_DETAILS_SCREEN = "airline_details_screen"
    }
}
