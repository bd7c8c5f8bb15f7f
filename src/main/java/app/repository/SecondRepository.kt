/*
 * Adapts NotificationRepository to UnregisterNotificationService, removing the subscription for an
 * identifier under the notification type's key.
 */
package app.repository

import com.syvato.dap.shared.notifications.domain.model.NotificationType
import notificationservices.UnregisterNotificationService

class SecondRepository(private val repository: NotificationRepository) : UnregisterNotificationService {
    override suspend fun unregister(id: String, type: NotificationType) = repository.unregisterNotification(id, type.key)
}
