/*
 * Builds VersionRequirements from optional version strings, runs CheckVersionSupport against a
 * repository that returns them, and compares the resulting VersionUpdateType, where null means no
 * update. The cases are chosen so that the OS check is decided before either app-version
 * comparison.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.domain

import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.data.VersionRequirementsRepository
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionRequirements
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import com.jalsanix.utility.utils.version.parseVersion
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The version check's decision: OS first, then a required update, then a preferred one. */
class CheckVersionSupportTest {

    /**
     * A null os, required or preferred leaves that requirement absent; sdk defaults to 35, and the
     * use case is invoked with the parsed app version and the sdk.
     */
    private fun check(os: Int?, required: String?, preferred: String?, app: String, sdk: Int = 35) = runBlocking {
        val requirements = VersionRequirements(os, required?.let(::parseVersion), preferred?.let(::parseVersion))
        CheckVersionSupport(object : VersionRequirementsRepository {
            override suspend fun fetchVersionRequirements() = requirements
        })(parseVersion(app), sdk)
    }

    @Test
    fun aMinimumAboveTheAppsVersionDecidesTheUpdate() {
        assertEquals(VersionUpdateType.APP_UPDATE_REQUIRED, check(29, "5.2", "6.0", app = "5.1.1"))
        // 5.0.0 is at or below 5.1.1, so no update is required; 5.1.10 is above it, so an update
        // is preferred.
        assertEquals(VersionUpdateType.APP_UPDATE_PREFERRED, check(29, "5.0.0", "5.1.10", app = "5.1.1"))
        // An app version equal to the required one passes, and a preferred version of 5.1 is below
        // 5.1.1, so no update is needed.
        assertEquals(null, check(29, "5.1.1", "5.1", app = "5.1.1"))
        assertEquals(null, check(null, null, null, app = "5.1.1"))
    }

    @Test
    fun anOsBelowTheMinimumWinsOverAnAppUpdate() {
        // A minimum OS of 36 is above sdk 35, and this outranks the required app version 9.0.
        assertEquals(VersionUpdateType.OS_UPDATE_REQUIRED, check(36, "9.0", null, app = "5.1.1"))
        // With a minimum OS of 35 the sdk meets it, so the required app version 9.0 decides the
        // result instead.
        assertEquals(VersionUpdateType.APP_UPDATE_REQUIRED, check(35, "9.0", null, app = "5.1.1"))
    }
}
