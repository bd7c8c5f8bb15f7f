package notificationservices

import com.syvato.dap.shared.notifications.domain.model.NotificationType

/**
 * Whether the device is subscribed to pushes of a type for one identifier.
 */
interface IsNotificationSubscribedService {
    suspend fun isSubscribed(type: NotificationType, id: String): Boolean
}
