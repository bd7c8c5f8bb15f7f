/*
 * Stores the highest version among the given features as the latest seen version, which the
 * new-features lookup then uses as its exclusive lower bound.
 */
package com.jalsanix.utility.bouncer.scenario.feature.domain

import com.jalsanix.utility.bouncer.scenario.feature.VersionedFeature
import com.jalsanix.utility.bouncer.scenario.feature.domain.data.FeatureNotifierRepository

class MarkVersionedFeaturesAsSeen(
    private val featureNotifierRepository: FeatureNotifierRepository<*>,
) {
    suspend operator fun invoke(versionedFeatures: List<VersionedFeature<*>>) {
        // An empty list yields null, which is still passed to the repository.
        val largestVersion = versionedFeatures.maxOfOrNull { it.version }
        featureNotifierRepository.updateLatestSeenVersion(largestVersion)
    }
}
