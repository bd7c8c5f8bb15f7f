/*
 * Pairs a feature with the version it appeared in; a second constructor parses that version from a
 * string.
 */
package com.jalsanix.utility.bouncer.scenario.feature

import com.jalsanix.utility.utils.version.Version

import java.io.Serializable

data class VersionedFeature<out T>(val version: Version, val feature: T) : Serializable {
    constructor(version: String, feature: T) : this(Version.parse(version), feature)
}
