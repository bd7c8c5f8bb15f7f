package com.jalsanix.utility.bouncer.scenario.feature

import W5.d
import W5.d_2

import java.io.Serializable

/**
 * Serializing an instance also requires the feature value to be serializable.
 */
data class VersionedFeature<T>(val version: d_2, val feature: T) : Serializable {
    constructor(version: String, feature: T) : this(version.d(), feature)
}
