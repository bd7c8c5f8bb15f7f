/*
 * Bouncer action that opens UpdateActivity in the app-update-preferred mode, where it shows the
 * UpdateFragment dialog in a new task.
 */
package net.dalvetor.mobile.generic.bouncer

import android.content.Context
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType

class StartPreferredUpdateAction(private val context: Context) : Action {
    override suspend fun invoke() {
        context.startActivity(
            UpdateActivity.createIntent(
                context,
                VersionUpdateType.APP_UPDATE_PREFERRED
            )
        )
    }
}
