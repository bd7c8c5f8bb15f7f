/*
 * Decides which update action, if any, to return by passing the parsed configured app version and
 * the device SDK level to CheckVersionSupport. Both dependencies are injected lazily from
 * Bouncer's own Koin application, so that container must be set up before the first invoke. A
 * per-instance flag limits the preferred-update action to a single return.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck

import android.os.Build
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.rule.Rule
import com.jalsanix.utility.bouncer.scenario.versioncheck.configuration.VersionCheckConfiguration
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.CheckVersionSupport
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import org.koin.core.component.KoinComponent
import com.jalsanix.utility.utils.version.parseVersion

internal class VersionCheckRule(
    private val updateOsRequiredAction: Action,
    private val updateAppRequiredAction: Action,
    private val updateAppPreferredAction: Action
) : Rule<Action>, KoinComponent {

    // Dependencies are resolved from the Bouncer's own Koin application
    private val checkVersionSupport: CheckVersionSupport by Bouncer.koinApplication.koin.inject()
    private val versionConfiguration: VersionCheckConfiguration by Bouncer.koinApplication.koin.inject()

    /**
     * Never reset: after the first APP_UPDATE_PREFERRED result, every later preferred result from
     * this instance yields null.
     */
    private var isUpdateAppPreferredActionReturned = false

    override suspend fun invoke(): Action? {
        val version =
            parseVersion(versionConfiguration.currentAppVersion)

        // Required OS and app updates return their action on every call, and any other result
        // gives null.
        return when (checkVersionSupport(version, Build.VERSION.SDK_INT)) {
            VersionUpdateType.OS_UPDATE_REQUIRED -> updateOsRequiredAction
            VersionUpdateType.APP_UPDATE_REQUIRED -> updateAppRequiredAction
            // The preferred update action is only returned once
            VersionUpdateType.APP_UPDATE_PREFERRED -> if (!isUpdateAppPreferredActionReturned) {
                isUpdateAppPreferredActionReturned = true
                updateAppPreferredAction
            } else null

            else -> null
        }
    }
}
