/*
 * Starts the app with Screen.startApp and moves the main pager to index 1 for To & From or index 2
 * for Airport info. openTab returns a getter rather than a view, so each call finds the fragment
 * again and returns its current view. nextScreen reads the next intent the main activity started.
 * Each test waits for a text, clicks tiles, and checks the started intent's component, action or
 * data, or the texts the parking tile shows.
 */
package net.dalvetor.mobile.navigation

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import net.dalvetor.mobile.airportinfo.AirportInfoFragment
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity
import net.dalvetor.mobile.news.NewsActivity
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.start.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tofrom.ui.ToFromNavigationFragment

/**
 * The To & From and Airport info tabs from the app's start, on the local server's data: their
 * tiles and content, the teaser and call us, and the screens their tiles open; the parking tile
 * leads to the lots with their free spaces and rates.
 */
@RunWith(RobolectricTestRunner::class)
class ToFromAndAirportInfoTest {

    @After
    fun closeScreens() = Screen.closeAll()

    /**
     * Set by openTab, which each test calls before nextScreen reads it.
     */
    private lateinit var activity: MainNavigationActivity

    private inline fun <reified T : Fragment> openTab(index: Int): () -> View {
        activity = Screen.startApp()
        activity.ui.viewPager.currentItem = index
        // single() requires exactly one fragment of type T, and requireView fails if that fragment
        // has no view yet.
        return { activity.supportFragmentManager.fragments.filterIsInstance<T>().single().requireView() }
    }

    private fun nextScreen(): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun toAndFromShowsItsTilesAndContentAndTheTilesOpenTheirScreens() {
        val tab = openTab<ToFromNavigationFragment>(1)
        Screen.waitFor(tab, "Rental cars")
        assertTrue(Screen.shows(tab(), "Getting to and from Orlando"))

        Screen.click(tab(), "Remember parking")
        assertEquals(RememberParkingActivity::class.java.name, nextScreen().component?.className)
        Screen.click(tab(), "Rental cars")
        val page = nextScreen()
        assertEquals(GenericContentActivity::class.java.name, page.component?.className)
    }

    @Test
    fun theParkingTileListsTheLotsWithTheirFreeSpacesAndRates() {
        val tab = openTab<ToFromNavigationFragment>(1)
        Screen.waitFor(tab, "Parking and getting here")
        Screen.click(tab(), "Parking and getting here")
        Screen.waitFor(tab, "Terminal C Garage")
        val texts = Screen.texts(tab())
        // Each expected string need only appear inside some shown text. The string doubles as the
        // failure message, so a miss names what was absent.
        listOf("Terminal A Garage", "Terminal B Garage", "North Economy Lot", "Full", "Open", "$30/day", "$24/day", "$12/day")
            .forEach { expected -> assertTrue(expected, texts.any { expected in it }) }
    }

    @Test
    fun airportInfoShowsTheNewsTeaserCallUsAndContentAndOpensTheirScreens() {
        val tab = openTab<AirportInfoFragment>(2)
        Screen.waitFor(tab, "New non-stop route to London")
        Screen.waitFor(tab, "Welcome to")

        Screen.click(tab(), "Call us")
        val call = nextScreen()
        // Call us must open the dialer with a tel URI rather than place the call itself.
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel", call.data?.scheme)
        Screen.click(tab(), "New non-stop route to London")
        assertEquals(NewsActivity::class.java.name, nextScreen().component?.className)
        Screen.click(tab(), "Airlines")
        assertEquals(GenericContentActivity::class.java.name, nextScreen().component?.className)
    }
}
