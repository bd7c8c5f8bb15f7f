package com.jalsanix.utility.bouncer.scenario.feature.configuration

import com.jalsanix.utility.bouncer.scenario.feature.VersionedFeature

/**
 * Supplies the features that the notifier compares with the running app version.
 */
interface FeatureNotifierProvider<T> {

    /**
     * Implement this function to provide the Feature Notifier with a list of [VersionedFeature]s, these are then compared with the current version
     * of the application to determine if something new should be presented ot the user.
     */
    fun provideVersionedFeatures(): List<VersionedFeature<T>>
}
