package viewmodel

/**
 * One-off actions of the Airport info screen that need the platform.
 */
sealed class AirportInfoEvent {
    /** Open the dialer with [phone]. */
    data class Dial(val phone: String) : AirportInfoEvent()
}
