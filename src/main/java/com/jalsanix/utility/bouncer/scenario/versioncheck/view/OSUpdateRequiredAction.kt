/*
 * Opens UpdateActivity in the OS-update mode, which shows text but no update or cancel button. The
 * Context is injected from Bouncer's Koin container. The intent adds FLAG_ACTIVITY_CLEAR_TASK, so
 * the current task is cleared.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.view

import android.content.Context
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import org.koin.core.component.KoinComponent

public class OSUpdateRequiredAction : Action, KoinComponent {

    // Resolved from the Bouncer's own Koin application
    private val context: Context by Bouncer.koinApplication.koin.inject()

    override suspend fun invoke() {
        context.startActivity(
            UpdateActivity.createUpdateRequiredIntent(
                context,
                VersionUpdateType.OS_UPDATE_REQUIRED
            )
        )
    }
}
