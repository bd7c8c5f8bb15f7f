package notificationservices

import com.syvato.dap.shared.notifications.domain.model.NotificationType

/**
 * Subscribes the device to pushes of a type for one identifier (e.g. a flight id).
 */
interface RegisterNotificationService {
    suspend fun register(type: NotificationType, id: String)
}
