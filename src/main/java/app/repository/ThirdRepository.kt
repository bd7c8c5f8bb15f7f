/*
 * Answers IsNotificationSubscribedService queries by asking NotificationRepository whether the
 * identifier is subscribed under the notification type's key string.
 */
package app.repository

import com.syvato.dap.shared.notifications.domain.model.NotificationType
import notificationservices.IsNotificationSubscribedService

class ThirdRepository(private val repository: NotificationRepository) : IsNotificationSubscribedService {
    override suspend fun isSubscribed(type: NotificationType, id: String): Boolean =
        repository.isSubscribedToNotification(type.key, id)
}
