/*
 * Opens UpdateActivity in the preferred-update mode, where the update, cancel and close controls
 * are all visible. The Context is injected from Bouncer's own Koin container. The intent gets no
 * FLAG_ACTIVITY_CLEAR_TASK, so the existing task is kept.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.view

import android.content.Context
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import org.koin.core.component.KoinComponent

public class AppUpdatePreferredAction : Action, KoinComponent {

    // Resolved from the Bouncer's own Koin application
    private val context: Context by Bouncer.koinApplication.koin.inject()

    override suspend fun invoke() {
        context.startActivity(
            UpdateActivity.createUpdateRequiredIntent(
                context,
                VersionUpdateType.APP_UPDATE_PREFERRED
            )
        )
    }
}
