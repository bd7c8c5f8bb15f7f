package notificationsettings

import com.syvato.dap.shared.notifications.domain.model.MessageType
import com.syvato.dap.shared.notifications.domain.model.NotificationPlatform

/**
 * The app's push settings sent with each subscription call: the platform and the payload type.
 */
interface NotificationConfig {
    fun primaryConfig(): NotificationPlatform

    fun secondaryConfig(): MessageType
}
