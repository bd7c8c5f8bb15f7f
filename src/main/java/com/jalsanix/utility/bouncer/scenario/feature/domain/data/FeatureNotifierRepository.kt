/*
 * Defines the storage the feature use cases share: the full versioned feature list, plus one
 * latest-seen version that can be read or replaced.
 */
package com.jalsanix.utility.bouncer.scenario.feature.domain.data

import com.jalsanix.utility.utils.version.Version

import com.jalsanix.utility.bouncer.scenario.feature.VersionedFeature

interface FeatureNotifierRepository<out T> {
    suspend fun fetchAllVersionedFeatures(): List<VersionedFeature<T>>
    suspend fun fetchLatestSeenVersion(): Version?
    suspend fun updateLatestSeenVersion(version: Version?)
}
