/*
 * Forwards a chosen version, or null, to the repository as its latest seen version, so the debug
 * screen can override it.
 */
package com.jalsanix.utility.bouncer.scenario.feature.debugging

import com.jalsanix.utility.utils.version.Version

import com.jalsanix.utility.bouncer.scenario.feature.domain.data.FeatureNotifierRepository

internal class OverrideLatestSeenVersion(
    private val featureNotifierRepository: FeatureNotifierRepository<*>,
) {

    suspend operator fun invoke(version: Version?) {
        featureNotifierRepository.updateLatestSeenVersion(version)
    }
}
