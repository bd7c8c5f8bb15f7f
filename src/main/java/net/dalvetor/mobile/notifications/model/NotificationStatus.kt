package net.dalvetor.mobile.notifications.model

/**
 * Object detailing whether notification is enabled for flights
 *
 * @param flightId The id of the flight
 * @param isSubscribed true if the user is subscribed to notifications for the flight
 */
class NotificationStatus(val flightId: String, val isSubscribed: Boolean)
