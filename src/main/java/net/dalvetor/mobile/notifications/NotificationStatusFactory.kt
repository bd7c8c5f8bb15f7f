/*
 * Builds a flight's notification status, which counts as subscribed only with both a subscription
 * and permission; subscribed without permission gives false.
 */
package net.dalvetor.mobile.notifications

import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.notifications.model.NotificationStatus

class NotificationStatusFactory {

    fun create(flight: Flight, isSubscribed: Boolean, hasNotificationPermissions: Boolean): NotificationStatus {
        val isEnabled = isSubscribed && hasNotificationPermissions
        return NotificationStatus(
                flightId = flight.flightId,
                isSubscribed = isEnabled
        )
    }
}
