package com.jalsanix.utility.bouncer.scenario.versioncheck.domain

import com.jalsanix.utility.utils.version.Version
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.data.VersionRequirementsRepository
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType

/**
 * This check pulls [VersionRequirements] by using [VersionRequirementsRepository] and determines if the supplied client OS- and app
 * versions satisfy these [VersionRequirements].
 *
 * The returned [VersionUpdateType] can be used to show the right dialog to the user.
 */
internal class CheckVersionSupport(
    private val versionRequirementsRepository: VersionRequirementsRepository
) {
    suspend operator fun invoke(appVersion: Version?, osVersion: Int): VersionUpdateType? {
        val requirements = versionRequirementsRepository.fetchVersionRequirements()

        // Order sets priority: the OS check runs even without an app version, and a required
        // update wins over a preferred one. A missing minimum never triggers.
        return when {
            (requirements.minimumOsVersion ?: 0) > osVersion -> VersionUpdateType.OS_UPDATE_REQUIRED
            appVersion == null -> null
            // A positive compareTo means the minimum is above appVersion.
            requirements.minimumRequiredAppVersion?.compareTo(appVersion) ?: 0 > 0 -> VersionUpdateType.APP_UPDATE_REQUIRED
            requirements.minimumPreferredAppVersion?.compareTo(appVersion) ?: 0 > 0 -> VersionUpdateType.APP_UPDATE_PREFERRED
            else -> null
        }
    }
}
