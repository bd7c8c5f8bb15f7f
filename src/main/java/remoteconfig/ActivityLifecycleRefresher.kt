/*
 * Tracks how many activities are started but not yet stopped, and triggers a remote config refresh
 * whenever that count rises from zero.
 */
package remoteconfig

import android.app.Activity
import common.ui.ActivityLifecycleAdapter

class ActivityLifecycleRefresher(private val remoteConfigRepository: RemoteConfigRepository) : ActivityLifecycleAdapter {
    private var activityCount = 0

    override fun onActivityStarted(activity: Activity) {
        if (activityCount == 0) {
            remoteConfigRepository.observe()
        }

        activityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
    }
}
