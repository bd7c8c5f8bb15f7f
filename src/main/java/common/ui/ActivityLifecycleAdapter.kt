/*
 * Gives every activity lifecycle callback an empty default body, so an implementer overrides only
 * the events it needs and the others do nothing.
 */
package common.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

interface ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    /**
     * The bundle is nullable because an activity created fresh has no saved state.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStopped(activity: Activity) {}
}
