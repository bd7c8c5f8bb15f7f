/*
 * Walks the remember-parking flow under Robolectric through the Screen helpers. The test starts
 * from Home and opens the parking screen through the intent Home fires. It then picks area, level
 * and row in bottom-sheet pickers while checking which buttons are enabled, saves, and checks
 * Home's card, then reopens the screen to remove the spot. Every step that posts work is followed
 * by idling the main looper or by polling, so each assertion sees the settled UI.
 */
package net.dalvetor.mobile.parking

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.dalvetor.mobile.dashboard.DashboardFragment
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import selector.SelectorFragment
import timber.log.Timber

/**
 * Remember parking from Home: the level, row and save buttons stay disabled until area, level and
 * row are picked; the saved spot shows on Home's parking card, and removing it takes the card away.
 */
@RunWith(RobolectricTestRunner::class)
class RememberParkingTest {

    /**
     * Destroys every activity still alive and the refresh service after each test, so later screen
     * tests start clean.
     */
    @After
    fun closeScreens() = Screen.closeAll()

    /**
     * This is set at the start of the test. homeView and openRememberParking throw if they are
     * called earlier.
     */
    private lateinit var home: MainNavigationActivity

    /**
     * single() fails unless exactly one DashboardFragment is attached, and requireView throws if
     * its view isn't created yet.
     */
    private fun homeView() = home.supportFragmentManager.fragments.filterIsInstance<DashboardFragment>().single().requireView()

    /**
     * The tap lambda does the click. Robolectric only records the started intent, so this pops it
     * from Home's queue and builds the activity by hand, through setup, to the resumed state.
     */
    private fun openRememberParking(tap: () -> Unit): RememberParkingActivity {
        tap()
        val intent: Intent = shadowOf(home).nextStartedActivity
        // The className is null for an implicit intent, which fails this assertion with both
        // values shown instead of a crash.
        assertEquals(RememberParkingActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(RememberParkingActivity::class.java, intent).setup().get()
    }

    /**
     * Climbs from a text view to the first ancestor that has a click listener. If none exists, the
     * cast fails when it reaches a parent that isn't a View.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    /**
     * This is a depth-first search for the first TextView whose text equals the given text
     * exactly. A partial match doesn't count.
     */
    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Opens a picker with [button] and taps its [option]. */
    private fun pick(screen: RememberParkingActivity, button: View, option: String) {
        // The click opens the picker sheet asynchronously, so its rows have to be waited for.
        button.performClick()
        var row: TextView? = null
        Screen.waitUntil {
            // lastOrNull takes the most recently added selector, so a sheet from an earlier pick
            // that is still attached isn't searched.
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<SelectorFragment<*>>().lastOrNull()
            // The sheet's rows live in its dialog's own window, not in the activity's view tree.
            row = sheet?.dialog?.window?.decorView?.let { find(it, option) }
            row != null
        }
        // The matching label may itself have no listener, so the tap goes to its clickable row
        // container.
        clickable(row!!).performClick()
        // Idling runs the selection's posted updates before the caller checks the buttons.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The flags come in the order level, row, save, matching the expected lists below.
     */
    private fun enabled(screen: RememberParkingActivity) = screen.ui().run {
        listOf(secondSelectorButton.isEnabled, thirdSelectorButton.isEnabled, saveButton.isEnabled)
    }

    /**
     * Binds the first child of the content frame, which is the root of the layout the activity
     * set.
     */
    private fun RememberParkingActivity.ui() =
        net.dalvetor.mobile.databinding.ActivityParkingRememberBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    @Test
    fun aRememberedSpotShowsOnHomeAndRemovingItTakesItAway() {
        home = Screen.startApp()
        Screen.waitFor(::homeView, "Remember my parking spot")

        // The first open, with no spot saved, shows the empty pickers and reports nothing.
        val reported = mutableListOf<Throwable?>()
        // This tree records the throwable of every ERROR log during the first open, null included.
        // An error logged without an exception therefore still makes the list non-empty.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (priority == android.util.Log.ERROR) reported += t }
        })
        // The parking prompt on Home's card opens the screen.
        val screen = openRememberParking { Screen.click(homeView(), "Remember my parking spot") }
        screen.ui().run {
            // The button texts appear asynchronously, so this waits for the last one before
            // checking the other two.
            Screen.waitUntil { find(thirdSelectorButton, "Select row") != null }
            assertTrue(find(firstSelectorButton, "Select parking area") != null && find(secondSelectorButton, "Select level") != null)
            // With no spot saved there is nothing to remove.
            assertEquals(View.GONE, removeButton.visibility)
        }
        // uprootAll removes every planted tree, not only this one.
        Timber.uprootAll()
        assertEquals(emptyList<Throwable?>(), reported)
        // Each pick enables the next step. Nothing is enabled, then level after the area, row
        // after the level, and save after the row.
        assertEquals(listOf(false, false, false), enabled(screen))
        pick(screen, screen.ui().firstSelectorButton, "Terminal A Garage")
        assertEquals(listOf(true, false, false), enabled(screen))
        pick(screen, screen.ui().secondSelectorButton, "Level 2")
        assertEquals(listOf(true, true, false), enabled(screen))
        pick(screen, screen.ui().thirdSelectorButton, "Row 4")
        assertEquals(listOf(true, true, true), enabled(screen))
        screen.ui().saveButton.performClick()
        // Saving finishes the screen, which returns to Home.
        assertTrue(screen.isFinishing)

        // Waiting on the row text first ensures the card has refreshed before area and level are
        // checked. The prompt must then be gone.
        Screen.waitFor(::homeView, "Row 4")
        assertTrue(Screen.shows(homeView(), "Terminal A Garage"))
        assertTrue(Screen.shows(homeView(), "Level 2"))
        assertFalse(Screen.shows(homeView(), "Remember my parking spot"))

        // The card's edit button opens the screen again, where the spot is removed.
        val again = openRememberParking {
            // The edit button is found as the clickable element right after the card's title.
            Screen.clickNextTo(homeView(), home.getString(net.dalvetor.mobile.R.string.remembered_parking_title))
        }
        // The remove button shows only once the saved spot has loaded into the screen.
        Screen.waitUntil { again.ui().removeButton.visibility == View.VISIBLE }
        again.ui().removeButton.performClick()
        // Removing resets the pickers to their unpicked state.
        assertEquals(listOf(false, false, false), enabled(again))
        Screen.waitFor(::homeView, "Remember my parking spot")
        assertFalse(Screen.shows(homeView(), "Terminal A Garage"))
    }
}
