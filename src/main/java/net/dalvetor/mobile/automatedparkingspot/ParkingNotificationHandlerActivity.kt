package net.dalvetor.mobile.automatedparkingspot

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.res.attrs.AppComponent
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.navigation.MainNavigationActivity
import parkingui.DetectedParkingSpotLifecycleCallbacks

/**
 * Opened from the parking notification. It never stays visible, because both paths in onResume
 * finish it.
 */
class ParkingNotificationHandlerActivity : AppCompatActivity() {

    companion object

    @Inject
    lateinit var parkingLifecycleCallbacks: DetectedParkingSpotLifecycleCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onResume, which reads parkingLifecycleCallbacks.
        inject(MCOApplication.getAppComponent(this))
    }

    override fun onResume() {
        super.onResume()
        // Marked before branching, so the pending dialog is flagged whether the app is
        // cold-started or already running.
        parkingLifecycleCallbacks.markPendingDialog()
        if (!parkingLifecycleCallbacks.isActivityStarted) {
            // There are no active activities: start the main activity
            startActivity(Intent(this, MainNavigationActivity::class.java))
            finish()
        } else {
            // This activity was started from an active app. After calling onResume we're going to
            // finish this activity and return back to the running Activity.
            finish()
        }
    }

    fun inject(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent.injectNotificationHandlerActivity(this)
    }

}
