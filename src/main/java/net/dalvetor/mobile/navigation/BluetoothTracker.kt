/*
 * Logs a Bluetooth toggle as one analytics event, in category track_bluetooth and named selected,
 * labelled on or off.
 */
package net.dalvetor.mobile.navigation

import analytics.AnalyticsTracker

class BluetoothTracker(
    private val tracker: AnalyticsTracker,
) {
    fun trackBluetoothSelection(enabled: Boolean) {
        tracker.trackEvent(
            eventCategory = "track_bluetooth",
            eventName = "selected",
            optionalEventLabel = if (enabled) "on" else "off",
        )
    }

    companion object
}
