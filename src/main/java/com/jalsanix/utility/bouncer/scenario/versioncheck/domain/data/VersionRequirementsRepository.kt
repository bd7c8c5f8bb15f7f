package com.jalsanix.utility.bouncer.scenario.versioncheck.domain.data

import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionRequirements

/**
 * A failed fetch surfaces as an exception from the suspend call, never a null.
 */
internal interface VersionRequirementsRepository {

    /**
     * Fetches [VersionRequirements].
     * Since this is backed by Firebases RemoteConfig fetching could fail.
     */
    suspend fun fetchVersionRequirements(): VersionRequirements
}
