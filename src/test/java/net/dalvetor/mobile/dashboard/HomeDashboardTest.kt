/*
 * Launches MainNavigationActivity on the local server's data and works with the single
 * DashboardFragment through the Screen helpers, which wait for texts, click nodes and read texts.
 * launchHome sets the two lateinit fields and has to run before anything reads them. The tests
 * cover Home's content, a fresh fetch when the screen resumes, the search sheet's rows and the
 * dialog opened by the "message" extra, and Screen.closeAll runs after each test.
 */
package net.dalvetor.mobile.dashboard

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import net.dalvetor.mobile.flight.search.FlightSearchActivity
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.start.Screen
import net.dalvetor.mobile.stubserver.LocalServer
import net.dalvetor.mobile.whereis.PlacemarkSearchActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import searchsheet.SearchSheet

/**
 * Home from the app's start, on the local server's data: the weather, the waiting times per
 * checkpoint, the two tiles (parking availability opens the lots), the search sheet's two
 * searches, and the "message" extra's dialog.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDashboardTest {

    @After
    fun closeScreens() = Screen.closeAll()

    private lateinit var activity: MainNavigationActivity
    private lateinit var controller: ActivityController<MainNavigationActivity>

    /**
     * single() fails if the activity holds no DashboardFragment or more than one.
     */
    private fun home() = activity.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()

    private fun launchHome(intent: Intent? = null) {
        LocalServer.start()
        controller = Robolectric.buildActivity(MainNavigationActivity::class.java, intent).setup()
        activity = controller.get()
        // Every test starts only after the weather text has appeared, so Home has finished
        // loading.
        Screen.waitFor({ home().requireView() }, "81°")
    }

    @Test
    fun homeShowsTheWeatherTheWaitingTimesPerCheckpointAndTheTiles() {
        launchHome()
        Screen.waitFor({ home().requireView() }, "Gates 1–29")
        val texts = Screen.texts(home().requireView())
        listOf("81°", "Parking availability", "Remember my parking spot", "Security waiting times",
            "Gates 1–29", "10–20 min", "TSA PreCheck", "2–7 min", "Gates 230–249", "Closed", "Gates 30–59", "25–40 min",
        ).forEach { expected -> assertEquals(expected, texts.firstOrNull { expected in it }?.let { expected }) }

        // The parking availability tile opens the lots in Home's own navigation.
        Screen.click(home().requireView(), "Parking availability")
        // The lots show up inside Home's own view, not in a new activity.
        Screen.waitFor({ home().requireView() }, "Terminal C Garage")
    }

    @Test
    fun homeFetchesTheWaitingTimesAgainWhenItResumes() {
        launchHome()
        Screen.waitFor({ home().requireView() }, "Gates 1–29")
        // The write runs on another thread and is joined, so the empty list has been saved before
        // the wait starts.
        Thread { home().waitingTimesRepository.saveWaitingTimes(emptyList()) }.apply { start(); join() }
        // The UI follows the repository: once the saved times are cleared, that checkpoint row
        // disappears.
        Screen.waitUntil { !Screen.shows(home().requireView(), "Gates 1–29") }
        // Pausing and resuming makes Home fetch again; the longer wait allows for that fetch.
        controller.pause().resume()
        Screen.waitUntil(seconds = 20) { Screen.shows(home().requireView(), "Gates 1–29") }
    }

    @Test
    fun theSearchSheetsTwoSearchesOpenTheirScreens() {
        launchHome()
        listOf("Flights" to FlightSearchActivity::class.java, "Airport" to PlacemarkSearchActivity::class.java)
            .forEachIndexed { index, (label, screen) ->
                // The search indicator stands next to the weather in Home's header.
                Screen.click(home().requireView()) { node ->
                    Screen.text(node).isEmpty() && node.parent?.children.orEmpty().any { Screen.text(it) == "81°" }
                }
                val sheet = home().childFragmentManager.fragments.filterIsInstance<SearchSheet>().single()
                // Rows are matched by position: index 0 must read Flights and index 1 Airport.
                val row = (sheet.requireView() as LinearLayout).getChildAt(index) as TextView
                assertEquals(label, row.text.toString())
                row.performClick()
                // Delivers the click's activity start before the shadow is asked for it.
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component?.className)
            }
        // The airport search opens over the Map tab.
        Screen.waitUntil { activity.ui.viewPager.currentItem == 3 }
    }

    @Test
    fun aMessageExtraIsShownInADialog() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The intent carries the text under the "message" extra.
        launchHome(Intent(context, MainNavigationActivity::class.java).putExtra("message", "Your gate changed to 12"))
        // The most recently shown dialog has to be the one that holds the message.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your gate changed to 12", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }
}
