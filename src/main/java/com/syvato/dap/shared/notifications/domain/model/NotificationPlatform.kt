/*
 * Names the push platforms, with the key string sent for each one.
 */
package com.syvato.dap.shared.notifications.domain.model

enum class NotificationPlatform(val key: String) {
    Fcm("fcm"),
    Apns("apns")
}
