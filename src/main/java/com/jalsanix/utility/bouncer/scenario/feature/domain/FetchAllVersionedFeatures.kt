/*
 * Returns every versioned feature the repository holds, passing the list through unchanged, with
 * no filtering by seen or app version.
 */
package com.jalsanix.utility.bouncer.scenario.feature.domain

import com.jalsanix.utility.bouncer.scenario.feature.VersionedFeature
import com.jalsanix.utility.bouncer.scenario.feature.domain.data.FeatureNotifierRepository

class FetchAllVersionedFeatures<T>(
    private val featureNotifierRepository: FeatureNotifierRepository<T>,
) {
    suspend operator fun invoke(): List<VersionedFeature<T>> {
        return featureNotifierRepository.fetchAllVersionedFeatures()
    }
}
