/*
 * Drives the version check from the app's foreground event to the update screen. Each test sets a
 * Remote Config default of 99.0.0 for one key, emits AppEntersForegroundEvent to Bouncer, and
 * polls until the app starts an activity. It then launches that intent as UpdateActivity. The
 * compose rule is empty, so it finds nodes in whatever activity ActivityScenario launches. A
 * required update expects FLAG_ACTIVITY_CLEAR_TASK and a screen that stays resumed after its
 * Update button opens a view intent. A preferred update expects no such flag and a Not now button
 * that finishes the activity.
 */
package net.dalvetor.mobile.generic.bouncer

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.event.AppEntersForegroundEvent
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The version check MCOApplication registers runs when the app comes to the foreground: with a
 * minimum version above the app's (5.1.1) the update screen takes the task over, and a preferred
 * update shows a dialog that can be dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MCOApplication>()

    @After
    fun restoreTheDefaults() {
        // The defaults live on the shared FirebaseRemoteConfig instance, so without this reset the
        // 99.0.0 value would carry into later tests in the same process.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        net.dalvetor.mobile.start.Screen.closeAll()
    }

    private fun updateIntentFor(key: String): Intent {
        // 99.0.0 is set as a default rather than fetched and lies above the app's version. The
        // returned task is not awaited, so the polling loop below also covers its completion.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(key to "99.0.0"))
        // As the bouncer's lifecycle callbacks do: the rule runs off the main thread, and the
        // Remote Config task answers on it.
        Bouncer.tryEmitEvent(AppEntersForegroundEvent)
        // Polls for up to five seconds. Each round idles the main looper so posted work and the
        // Remote Config answer run, then asks the application's shadow for a started activity. It
        // returns the first intent found, or the check fails with its message once the deadline
        // passes.
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity removes the intent it returns, so the later read in
            // aRequiredUpdateBlocksTheApp sees only what the Update tap started.
            shadowOf(app).nextStartedActivity?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no update screen started" }
            Thread.sleep(20)
        }
    }

    @Test
    fun aRequiredUpdateBlocksTheApp() {
        val intent = updateIntentFor("minimum_app_version")
        // Masking isolates the one bit: the result equals the flag only when it is set, whatever
        // other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        ActivityScenario.launch<UpdateActivity>(intent).use {
            rule.onNodeWithText("Update required").assertIsDisplayed()
            rule.onNodeWithText("Update").performClick()
            // The Update tap must start a view intent while the scenario stays resumed, so a
            // required update never leaves its own screen.
            assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
            assertEquals(Lifecycle.State.RESUMED, it.state)
        }
    }

    @Test
    fun aPreferredUpdateCanBeDismissed() {
        val intent = updateIntentFor("minimum_preferred_app_version")
        // Zero means the preferred-update intent does not clear the task, so the screens
        // underneath stay in place.
        assertEquals(0, intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)

        ActivityScenario.launch<UpdateActivity>(intent).use {
            rule.onNodeWithText("Update available").assertIsDisplayed()
            rule.onNodeWithText("Not now").performClick()
            var finishing = false
            // onActivity runs the block with the live activity. The value is copied out through a
            // local var so the assertion can run outside the block.
            it.onActivity { activity -> finishing = activity.isFinishing }
            assertEquals(true, finishing)
        }
    }
}
