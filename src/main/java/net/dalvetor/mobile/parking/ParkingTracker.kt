/*
 * Sends parking analytics events through AnalyticsTracker. Most methods send a fixed event name,
 * while the notification and selection events also attach a "type" parameter. Null inputs are
 * replaced by a placeholder or dropped from the key before sending.
 */
package net.dalvetor.mobile.parking

import analytics.AnalyticsTracker

class ParkingTracker(private val tracker: AnalyticsTracker) {

    /**
     * The level is appended when present: area "P1" with level "3" gives "P1_3"; otherwise
     * any locationId is appended instead.
     */
    private fun buildKey(area: String, level: String?, locationId: String?): String {
        var key = area

        // The level wins over locationId when both are present, and with neither the key is just
        // the area, e.g. "P1".
        if (level != null) {
            key += "_$level"
        } else if (locationId != null) {
            key += "_$locationId"
        }

        return key
    }

    /**
     * Lets a missing level still be reported, as "N/A".
     */
    private fun orNotAvailable(value: String?): String = value ?: "N/A"

    fun trackAutomatedCancel() {
        tracker.track("automated_parking_cancel")
    }

    fun trackAutomatedEdit() {
        tracker.track("automated_parking_edit")
    }

    fun trackAutomatedSpotSaved() {
        tracker.track("automated_parking_spot_saved")
    }

    fun trackSpotChange() {
        tracker.track("parking_spot_change")
    }

    fun trackSpotDirections() {
        tracker.track("parking_spot_directions")
    }

    fun trackAutomatedNotification(area: String, level: String?, locationId: String?) {
        val key = buildKey(area, level, locationId)
        // The key built from the area and the level or location id travels as the event's "type"
        // value.
        tracker.track("automated_parking_notification", "type", key)
    }

    fun trackSpotRemove() {
        tracker.track("parking_spot_remove")
    }

    fun trackSpotSave() {
        tracker.track("parking_spot_save")
    }

    fun trackAreaSelected(selectedArea: String) {
        tracker.track("parking_spot_area", "type", selectedArea)
    }

    fun trackLevelSelected(selectedLevel: String?) {
        tracker.track("parking_spot_level", "type", orNotAvailable(selectedLevel))
    }

    fun trackRowSelected(selectedRow: String) {
        tracker.track("parking_spot_row", "type", selectedRow)
    }

    companion object
}
