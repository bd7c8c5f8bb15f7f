package remoteconfig

/**
 * Refreshes the remote configuration; ActivityLifecycleRefresher calls it as the app comes to the
 * foreground.
 */
interface RemoteConfigRepository {
    fun observe()
}
