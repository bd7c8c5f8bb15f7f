package app.repository

/**
 * The device's push subscriptions on the DAP subscriptions API, per notification type key and identifier.
 */
interface NotificationRepository {
    suspend fun registerNotification(id: String?, type: String)

    suspend fun isSubscribedToNotification(type: String, id: String?): Boolean

    suspend fun unregisterNotification(id: String?, type: String)

    /** Moves the subscriptions to the current device token. */
    suspend fun updateToken()
}
