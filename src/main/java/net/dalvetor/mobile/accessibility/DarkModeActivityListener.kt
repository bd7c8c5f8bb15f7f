/*
 * Keeps a dark-mode flag in step with the system night setting each time an activity resumes. On
 * every resume of an AppCompatActivity, it reads the night bits of that activity's configuration
 * and passes the result to SetActiveUseCase through a shared SerialJob.
 */
package net.dalvetor.mobile.accessibility

import activestate.SetActiveUseCase
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.coroutines.SerialJob
import common.ui.ActivityLifecycleAdapter

internal class DarkModeActivityListener(
    private val updateIsDarkModeActive: SetActiveUseCase,
) : ActivityLifecycleAdapter {

    private val job = SerialJob()

    private fun isDarkMode(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        // Other activities have no lifecycleScope here, so for them the flag is not updated.
        if (activity is AppCompatActivity) {
            // The coroutine runs in the activity's lifecycleScope, so it is cancelled when that
            // activity is destroyed.
            activity.lifecycleScope.launchCatchingOnIO {
                job {
                    updateIsDarkModeActive.setActive(isDarkMode(activity))
                }
            }
        }
    }
}
