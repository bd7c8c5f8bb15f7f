package parkingui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import common.ui.ActivityLifecycleAdapter
import net.dalvetor.mobile.automatedparkingspot.ParkingNotificationHandlerActivity

/**
 * Registered by the application. Knows whether any of the app's screens is started, and once a
 * detected-parking-spot notification was opened ([markPendingDialog]) shows
 * [DetectedParkingSpotDialogFragment] on the next screen that resumes.
 */
class DetectedParkingSpotLifecycleCallbacks : ActivityLifecycleAdapter {

    private var startedActivities = 0
    private var pendingDialog = false

    /** True while a screen other than the notification handler is started. */
    val isActivityStarted: Boolean
        get() = startedActivities > 0

    fun markPendingDialog() {
        pendingDialog = true
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is ParkingNotificationHandlerActivity) startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is ParkingNotificationHandlerActivity) startedActivities--
    }

    override fun onActivityResumed(activity: Activity) {
        if (!pendingDialog || activity is ParkingNotificationHandlerActivity || activity !is FragmentActivity) return
        pendingDialog = false
        DetectedParkingSpotDialogFragment().show(activity.supportFragmentManager, DetectedParkingSpotDialogFragment.TAG)
    }
}
