/*
 * Starts ParkingNotificationHandlerActivity under Robolectric, checks that it finishes at once,
 * and checks whether it launched MainNavigationActivity. It then finds the dialog fragment by its
 * tag and works the dialog. The local server is started before the main screen is built, and
 * Screen.closeAll runs after each test so no screen carries over to the next.
 */
package net.dalvetor.mobile.automatedparkingspot

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import parkingui.DetectedParkingSpotDialogFragment

/**
 * A tap on the detected-parking-spot notification: the handler opens the app (or goes back to the
 * running screen), where the dialog asks to remember the spot; "Remember spot" opens the
 * remember-parking screen marked as coming from the notification.
 */
@RunWith(RobolectricTestRunner::class)
class DetectedParkingSpotTest {

    @After
    fun closeScreens() = Screen.closeAll()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The handler is built with an explicit intent and must already be finishing once setup
     * returns.
     */
    private fun tapNotification() =
        Robolectric.buildActivity(ParkingNotificationHandlerActivity::class.java, Intent(context, ParkingNotificationHandlerActivity::class.java))
            .setup().get().also { assertTrue(it.isFinishing) }

    private fun dialogOn(activity: FragmentActivity): AlertDialog {
        // Runs posted main-thread work so that the dialog fragment has been added before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if no fragment carries the tag.
        val fragment = activity.supportFragmentManager.findFragmentByTag(DetectedParkingSpotDialogFragment.TAG) as DialogFragment
        return fragment.dialog as AlertDialog
    }

    @Test
    fun withTheAppClosedTheNotificationStartsItAndShowsTheDialog() {
        LocalServer.start()
        val handler = tapNotification()
        // The intent the handler fired is reused to build the main screen, so any extras it
        // carries reach that screen.
        val start = shadowOf(handler).nextStartedActivity
        assertEquals(MainNavigationActivity::class.java.name, start.component?.className)

        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, start).setup().get()
        val dialog = dialogOn(main)
        assertEquals(
            "It looks like you just parked. Remember your parking spot to find your car later.",
            dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
        )
        // The positive button is the one that remembers the spot; the looper is idled afterwards
        // so the click's work runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val remember = shadowOf(main).nextStartedActivity
        assertEquals(RememberParkingActivity::class.java.name, remember.component?.className)
        // The default of false makes a missing extra fail the check.
        assertTrue(remember.getBooleanExtra("from_notification", false))
    }

    @Test
    fun withTheAppOpenTheDialogShowsOnTheRunningScreen() {
        LocalServer.start()
        val running = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        // The main screen already exists but is paused when the notification is tapped.
        running.pause()
        val handler = tapNotification()
        // With that screen already running, the handler starts no new activity.
        assertNull(shadowOf(handler).nextStartedActivity)

        running.resume()
        // The dialog appears on the existing screen once that screen resumes.
        assertTrue(dialogOn(running.get()).isShowing)
    }
}
