/*
 * Creates the default RemoteConfigRepository, a new RemoteConfigManager on each call.
 */
package remoteconfig

class RemoteConfigRepositoryFactory {

    fun createRepository(): RemoteConfigRepository = RemoteConfigManager()
}
