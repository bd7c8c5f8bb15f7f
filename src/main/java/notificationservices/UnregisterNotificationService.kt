package notificationservices

import com.syvato.dap.shared.notifications.domain.model.NotificationType

/**
 * Removes the device's subscription to pushes of a type for one identifier.
 */
interface UnregisterNotificationService {
    suspend fun unregister(id: String, type: NotificationType)
}
