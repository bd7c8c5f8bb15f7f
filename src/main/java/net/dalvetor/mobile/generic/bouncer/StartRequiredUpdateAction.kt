/*
 * Bouncer action that opens UpdateActivity in the app-update-required mode, in a new task that
 * replaces the existing one.
 */
package net.dalvetor.mobile.generic.bouncer

import android.content.Context
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType

class StartRequiredUpdateAction(private val context: Context) : Action {
    override suspend fun invoke() {
        context.startActivity(
            UpdateActivity.createIntent(
                context,
                VersionUpdateType.APP_UPDATE_REQUIRED
            )
        )
    }
}
