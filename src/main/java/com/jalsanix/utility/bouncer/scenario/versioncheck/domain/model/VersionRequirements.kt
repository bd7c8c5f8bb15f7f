/*
 * Bundles a nullable minimum OS level with nullable required and preferred minimum app versions.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model

import com.jalsanix.utility.utils.version.Version

internal data class VersionRequirements(
    val minimumOsVersion: Int?,
    val minimumRequiredAppVersion: Version?,
    val minimumPreferredAppVersion: Version?,
)
