/*
 * Manages this device's push-notification subscriptions through a remote subscription client. Each
 * operation reads the current device token and language tag, plus the primary and secondary config
 * keys, which it sends as the platform and payload type. It forwards these together with the
 * notification type and an optional id. Register and unregister then save the token in
 * DeviceTokenStore. updateToken later reads that saved token as the old endpoint and asks the
 * service to replace it with the current one.
 */
package com.syvato.dap.shared.notifications.data

import core.network.ApiResponse
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import notificationservices.DeviceTokenProvider
import com.jalsanix.utility.utils.locale.LanguageProvider
import notificationsettings.NotificationConfig
import app.repository.NotificationRepository
import notifications.model.ChangeEndpointRequest
import notifications.model.SubscriptionInfoResponse

class NotificationRepositoryImpl(
    private val notificationService: SubscriptionClient,
    private val languageProvider: LanguageProvider,
    private val notificationConfig: NotificationConfig,
    private val deviceTokenStorage: DeviceTokenStore,
    private val deviceTokenProvider: DeviceTokenProvider
) : NotificationRepository {
    /**
     * The update is sent before the token is saved. If the call throws, the stored token stays as
     * it was, and updateToken keeps using the earlier value as the old endpoint.
     */
    override suspend fun registerNotification(id: String?, type: String) {
        val newToken = deviceTokenProvider.token

        val deviceToken = deviceTokenProvider.token
        val locale = languageProvider.getLanguageTag()
        val primaryId = notificationConfig.primaryConfig().key
        val secondaryId = notificationConfig.secondaryConfig().key

        notificationService.update(
            token = deviceToken,
            type = type,
            id = id,
            language = locale,
            platform = primaryId,
            payloadType = secondaryId
        )
        deviceTokenStorage.setDeviceToken(newToken)
    }

    override suspend fun isSubscribedToNotification(
        type: String,
        id: String?
    ): Boolean {
        val deviceToken = deviceTokenProvider.token
        val locale = languageProvider.getLanguageTag()
        val primaryId = notificationConfig.primaryConfig().key
        val secondaryId = notificationConfig.secondaryConfig().key

        val response = notificationService.fetch(
            token = deviceToken,
            type = type,
            id = id,
            language = locale,
            platform = primaryId,
            payloadType = secondaryId
        )
        // Any status other than NotFound or OK throws IllegalStateException with the status as its
        // message.
        return when (val status = response.status) {
            // If the service has no record for this device and type, that counts as not subscribed
            // rather than as an error.
            HttpStatusCode.NotFound -> false
            HttpStatusCode.OK -> {
                val subs =
                    response.call
                        .body<ApiResponse<SubscriptionInfoResponse>>()
                        .data.subscriptionInfo
                // With an id, only an enabled entry with that id counts; with a null id, any
                // enabled entry does. For example, entries (A, disabled) and (B, enabled) give
                // false for id A but true for null.
                if (id != null) {
                    subs.any { it.id == id && it.enabled }
                } else {
                    subs.any { it.enabled }
                }
            }
            else -> {
                error("$status")
            }
        }
    }

    override suspend fun unregisterNotification(id: String?, type: String) {
        val deviceToken = deviceTokenProvider.token
        val locale = languageProvider.getLanguageTag()
        val primaryId = notificationConfig.primaryConfig().key
        val secondaryId = notificationConfig.secondaryConfig().key

        notificationService.delete(
            token = deviceToken,
            type = type,
            id = id,
            language = locale,
            platform = primaryId,
            payloadType = secondaryId
        )
        // Saves the token that was just used to unsubscribe, so a later updateToken can still move
        // that endpoint.
        deviceTokenStorage.setDeviceToken(deviceToken)
    }

    override suspend fun updateToken() {
        val newToken = deviceTokenProvider.token
        // If the stored token is null or empty, no endpoint has been recorded yet. The change
        // request is then skipped, and only the new token is saved.
        deviceTokenStorage.deviceToken?.takeIf { it.isNotEmpty() }?.let { oldToken ->
            val changeEndpointRequest = ChangeEndpointRequest(oldToken, newToken)
            notificationService.register(
                request = changeEndpointRequest,
                platform = notificationConfig.primaryConfig().key,
            )
        }
        // The token is saved whether or not a change request was sent, so the next call treats it
        // as the old token.
        deviceTokenStorage.setDeviceToken(newToken)
    }
}
