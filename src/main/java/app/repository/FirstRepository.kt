/*
 * Adapts NotificationRepository to RegisterNotificationService, registering the given identifier
 * under the notification type's key string.
 */
package app.repository

import com.syvato.dap.shared.notifications.domain.model.NotificationType
import notificationservices.RegisterNotificationService

class FirstRepository(private val repository: NotificationRepository) : RegisterNotificationService {
    override suspend fun register(type: NotificationType, id: String) = repository.registerNotification(id, type.key)
}
