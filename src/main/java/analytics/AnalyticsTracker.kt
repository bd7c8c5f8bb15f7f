package analytics

import timber.log.Timber

/**
 * Tracks analytics events with string properties, and screen views. No analytics service is used,
 * so each event is logged with its properties.
 */
class AnalyticsTracker {

    fun track(event: String) {
        trackEventWithProperties(event, emptyMap())
    }

    fun track(event: String, key: String, value: String) {
        trackEventWithProperty(event, key, value)
    }

    /**
     * The label is sent under the event name as its key; without both the event has no properties.
     */
    fun trackEvent(
        eventCategory: String,
        eventName: String? = null,
        optionalEventLabel: String? = null,
    ) {
        val properties = if (eventName != null && optionalEventLabel != null) {
            mapOf(eventName to optionalEventLabel)
        } else {
            emptyMap()
        }
        trackEventWithProperties(eventCategory, properties)
    }

    fun trackEvent(event: String, properties: Map<String, String>) {
        trackEventWithProperties(event, properties)
    }

    fun trackEventWithProperty(event: String, key: String, value: String) {
        trackEventWithProperties(event, mapOf(key to value))
    }

    fun trackEventWithProperties(event: String, properties: Map<String, String>) {
        Timber.i("Tracking event: \"$event\" $properties")
    }

    fun trackScreen(screenName: String) {
        Timber.i("Tracking screen: \"$screenName\"")
    }
}
