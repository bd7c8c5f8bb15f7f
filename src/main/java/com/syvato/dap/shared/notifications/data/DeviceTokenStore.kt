/*
 * Keeps one device token under a fixed settings key. Each read goes straight to settings, so a
 * saved token is visible at once.
 */
package com.syvato.dap.shared.notifications.data

import settings.AirportCacheSource

class DeviceTokenStore(private val settings: AirportCacheSource) {
    /**
     * Returns an empty string when no token has been saved.
     */
    val deviceToken: String
        get() = settings.getString(DEVICE_TOKEN, "")


    companion object {
        private const val DEVICE_TOKEN = "DAP-DEVICE_TOKEN"
    }

    fun setDeviceToken(token: String) {
        settings.putString(DEVICE_TOKEN, token)
    }
}
