package com.jalsanix.utility.bouncer.scenario.feature.domain

import com.jalsanix.utility.utils.version.Version

import com.jalsanix.utility.bouncer.scenario.feature.domain.data.FeatureNotifierRepository

/**
 * Get the latest seen version we stored, ie where we stopped showing the new feature notifications.
 * Returns null if no value has been stored yet.
 */
class FetchLatestSeenVersion<T>(
    private val repository: FeatureNotifierRepository<T>,
) {
    /**
     * Null is passed through unchanged; FetchNewVersionedFeatures treats it as Version.initial().
     */
    suspend operator fun invoke(): Version? {
        return repository.fetchLatestSeenVersion()
    }
}
