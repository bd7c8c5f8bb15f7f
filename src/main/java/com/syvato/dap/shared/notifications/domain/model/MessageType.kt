package com.syvato.dap.shared.notifications.domain.model

/**
 * Message Type definitions
 *
 * Message Types differ in different platforms.
 */
@Suppress("Unused")
enum class MessageType(val key: String) {
    Data("data"),
    Notification("notification"),
    /**
     * Its key equals NotificationPlatform.Apns.key; keep both in step.
     */
    Apns("apns"),
}
