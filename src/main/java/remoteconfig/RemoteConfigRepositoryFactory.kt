package remoteconfig

import repository.ObserveSecurityWaitTimes

class RemoteConfigRepositoryFactory {

    /**
     * Each call returns a new manager with its own lazily created config handle.
     */
    fun createRepository(): ObserveSecurityWaitTimes = RemoteConfigManager()
}
