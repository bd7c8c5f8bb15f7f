package tokens

/**
 * Sends a refreshed push token to the subscriptions API, so the subscriptions follow the device.
 */
interface NotificationTokenUpdater {
    suspend operator fun invoke()
}
