package com.jalsanix.utility.bouncer.scenario.feature.domain

import com.jalsanix.utility.utils.version.Version

import com.jalsanix.utility.bouncer.scenario.feature.VersionedFeature
import com.jalsanix.utility.bouncer.scenario.feature.domain.data.FeatureNotifierRepository

class FetchNewVersionedFeatures<T>(
    private val featureNotifierRepository: FeatureNotifierRepository<T>,
) {
    // Features newer than the latest seen version and not newer than the app version; null if there are none
    suspend operator fun invoke(appVersion: Version): List<VersionedFeature<T>>? {
        // With nothing stored yet, every feature above Version.initial() counts as new.
        val latestVersion = featureNotifierRepository.fetchLatestSeenVersion() ?: Version.initial()
        return featureNotifierRepository.fetchAllVersionedFeatures()
            .filter {
                // Seen 1.2 and app 1.4 keep 1.3 and 1.4, but drop 1.2 (already seen) and 1.5.
                it.version > latestVersion &&
                    it.version <= appVersion
            }
            .takeIf { it.isNotEmpty() }
    }
}
