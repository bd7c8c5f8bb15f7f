/*
 * Names the subscription categories and the key used in request paths.
 */
package com.syvato.dap.shared.notifications.domain.model

enum class NotificationType(val key: String) {
    Flight("flight"),
    Alert("alert")
}
