/*
 * Drives each screen by building its activity with Robolectric from the intent the previous screen
 * started, read back through the shadow's next started activity, so the chain of screens runs as
 * it would on a device. The app's work runs on real background threads, so the private waitFor
 * polls: it idles the main looper, retries its block until that returns non-null, and fails after
 * fifteen seconds. Most tests open the Map tab first so the map database is filled before search,
 * details or links are checked. The refresh service that fills it is bound by hand in startServer,
 * before any screen binds it.
 */
package net.dalvetor.mobile.whereis

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valrorio.meridian.maps.MapView
import com.valrorio.meridian.search.SearchActivity
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.generic.refresh.DataRefreshService
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.map.PlacemarkDetailsFragment
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.time.Duration

/**
 * The indoor map's jobs from the app's start on the local server's data: the Map tab, the
 * placemark search, a placemark opened on its map, directions from a picked start spoken aloud,
 * and the links that open the map.
 */
@RunWith(RobolectricTestRunner::class)
class MapJobsTest {

    @After
    fun closeScreens() = Screen.closeAll()
    private val context = ApplicationProvider.getApplicationContext<MCOApplication>()
    /**
     * Set only by openTheMapTab, so a test that reads it must open the tab first; otherwise the
     * lateinit access throws.
     */
    private lateinit var main: MainNavigationActivity

    @Before
    fun startServer() {
        // Started before any activity is built, so the screens' first requests reach it.
        LocalServer.start()
        // Robolectric creates no bound service by itself: the refresh service the screens bind
        // (and with it the map content's refresh) is handed to it as Android would create it.
        val service = Intent(context, DataRefreshService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(service.component,
            Robolectric.buildService(DataRefreshService::class.java, service).create().get().onBind(service))
    }

    @Test
    fun theMapTabListsTheCategoriesWithTheirPlacemarks() {
        val list = openTheMapTab()

        // The main map's categories as headers, each followed by its placemarks.
        val shown = texts(list)
        // Only the first six rows are compared, because the RecyclerView lays out only the rows
        // that fit and later rows appear only after scrolling.
        assertEquals(listOf("Gates", "Gate A12", "Gate A4", "Gate B41", "Gate C231", "Food and drink"), shown.take(6))
        // Scrolling to the last adapter position lays out the end of the list; the rows are bound
        // later, so the next line polls for them.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // takeIf yields null until the last row's text is bound, which keeps waitFor retrying.
        val end = waitFor { texts(list).takeIf { "2 locations" in it } }
        assertEquals(listOf("Food and drink", "Airside Coffee", "Gate Burger", "2 locations"), end.takeLast(4))
        // Level 1's placemarks are on another map than the tab's.
        assertTrue("Baggage belt 4" !in shown + end)

        // A name with several locations opens the picker of its locations; one opens on the map.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { "Gate Burger" in texts(it) }
        // The click starts the picker through an intent from main; that intent is read back and
        // built into a real picker activity.
        row.performClick()
        val picker = Robolectric.buildActivity(PlacemarkLocationPickerActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        val locations = picker.requireViewById<RecyclerView>(R.id.pickerRecyclerView)
        // The name appears once for each of its two locations, so a count of 2 means both rows are
        // bound.
        waitFor { locations.takeIf { texts(it).count { text -> text == "Gate Burger" } == 2 } }
        (0 until locations.childCount).map { locations.getChildAt(it) }.first { "Gate Burger" in texts(it) }.performClick()
        val opened = shadowOf(picker).nextStartedActivity
        assertEquals(MapActivity::class.java.name, opened.component!!.className)
        // The map id and the placemark id travel as string extras under these keys.
        assertEquals("4813734383976448", opened.getStringExtra("KEY_MAP_ID"))
        // Either location may be listed first in the picker, so either placemark id is accepted.
        assertTrue(opened.getStringExtra("KEY_PLACEMARK_ID") in listOf("6402", "6404"))
    }

    /**
     * Opens the app on its Map tab and keeps it open until the refresh service's first content
     * update (one interval, 5 minutes, after the screen binds it) has filled the map's database.
     */
    private fun openTheMapTab(): RecyclerView {
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        main = activity
        activity.ui.viewPager.currentItem = 3
        // idleFor advances Robolectric's virtual clock rather than real time, so the scheduled
        // update fires at once; its work still finishes on background threads, so the next line
        // polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        // findViewById is null until the tab's fragment is created, and the safe call keeps
        // waitFor polling until then.
        return waitFor { activity.findViewById<RecyclerView>(R.id.browserRecyclerView)?.takeIf { "Gate A4" in texts(it) } }
    }

    @Test
    fun searchFindsAPlacemarkByNameAndShowsTheEmptyStateForNone() {
        openTheMapTab()
        // Built directly without an intent; it searches the map database that the tab filled.
        val search = Robolectric.buildActivity(PlacemarkSearchActivity::class.java).setup().get()
        val list = search.requireViewById<RecyclerView>(R.id.searchRecyclerView)

        search(search, "Airside")
        waitFor { "Airside Coffee".takeIf { it in texts(list) } }

        search(search, "zeppelin hangar")
        // The first lambda only feeds the timeout message, showing the list's texts at the moment
        // of failure.
        waitFor({ texts(list) }) { "No places match your search".takeIf { it in texts(list) } }
        // The earlier match has to be gone, so the empty state replaces the results rather than
        // being added to them.
        assertTrue("Airside Coffee" !in texts(list))
    }

    @Test
    fun aPlacemarkTappedOpensTheMapWithItSelectedAndDirectionsFromAPickedStartAreSpoken() {
        openTheMapTab()
        val search = Robolectric.buildActivity(PlacemarkSearchActivity::class.java).setup().get()
        val list = search.requireViewById<RecyclerView>(R.id.searchRecyclerView)
        search(search, "Airside")
        // Only after the match is shown is the list's first child clicked.
        waitFor { list.takeIf { "Airside Coffee" in texts(it) } }.getChildAt(0).performClick()

        val opened = shadowOf(search).nextStartedActivity
        assertEquals(MapActivity::class.java.name, opened.component!!.className)
        val map = Robolectric.buildActivity(MapActivity::class.java, opened).setup().get()
        // The details fragment is added asynchronously under this tag; the cast with as? yields
        // null until it exists, so waitFor retries.
        val details = waitFor {
            map.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_DETAILS") as? PlacemarkDetailsFragment
        }
        assertEquals("Airside Coffee", details.placemarkDetailsViewModel!!.placemark.name)
        assertEquals("Airside Coffee", details.detailsView.requireViewById<TextView>(R.id.message_text).text.toString())
        // The map opened is the one the placemark belongs to, and the filter label names its
        // level.
        assertEquals("4813734383976448", map.requireViewById<MapView>(R.id.mapView).mapKey.id)
        assertEquals("Level 2 - Gates", map.requireViewById<TextView>(R.id.filter_value).text.toString())

        // Directions: no device location here, so the start is picked from the map's search.
        details.detailsView.onDirectionsClicked!!(details.placemarkDetailsViewModel!!.placemark)
        pickStart(map, "Gate A4")
        // The spoken text ends with the instruction line, so waiting for a non-empty last line
        // lets the speech finish before the whole text is compared.
        assertEquals("Walk to Airside Coffee", waitFor { spokenText()?.lines()?.last()?.takeIf { it.isNotEmpty() } })
        // The full text is the distance line, then the instruction, joined by a newline.
        assertEquals("591 feet\nWalk to Airside Coffee", spokenText())
    }

    @Test
    fun theTerminalCLinkOpensItsMapAndRoutesToIt() {
        openTheMapTab()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://airport.example/getting-around-mco/terminal-c"))
            .setPackage(context.packageName)
        // resolveActivity confirms that the manifest routes this link to the main screen, which
        // then has to start the map itself.
        val handler = context.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(MainNavigationActivity::class.java.name, handler)
        val main = Robolectric.buildActivity(MainNavigationActivity::class.java, link).setup().get()
        // Started intents are pulled one at a time until the map's appears, skipping anything the
        // main screen started first; if none comes, the null ends the sequence and first throws.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == MapActivity::class.java.name }

        val map = Robolectric.buildActivity(MapActivity::class.java, opened).setup().get()
        // The filter label stays empty until the map has loaded, so the wait looks for non-empty
        // text.
        assertEquals("Terminal C - Level 3", waitFor {
            map.requireViewById<TextView>(R.id.filter_value).text.toString().takeIf { it.isNotEmpty() }
        })
        pickStart(map, "Gate A4")
        assertEquals("Walk to Terminal C", waitFor { spokenText()?.lines()?.last()?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun anMcoMapUriOpensItsMapAndPlacemark() {
        openTheMapTab()
        // The assertions below expect the id before the underscore as the map's id.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mco://map/5001_6301")).setPackage(context.packageName)
        assertEquals(MapActivity::class.java.name, context.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // setClass targets MapActivity directly; the resolveActivity check above shows that the
        // manifest would pick the same screen.
        val map = Robolectric.buildActivity(MapActivity::class.java, link.setClass(context, MapActivity::class.java)).setup().get()
        val details = waitFor {
            map.supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_DETAILS") as? PlacemarkDetailsFragment
        }
        assertEquals("Hertz", details.placemarkDetailsViewModel!!.placemark.name)
        assertEquals("5001", map.requireViewById<MapView>(R.id.mapView).mapKey.id)
        assertEquals("Level 1 - Ticketing and baggage claim", map.requireViewById<TextView>(R.id.filter_value).text.toString())
    }

    @Test
    fun aMapLinkThatNamesNoPlacemarkOpensTheMainMap() {
        // This test doesn't open the Map tab first; a link with no placemark still opens the map
        // whose id is checked below.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mco://map")).setClass(context, MapActivity::class.java)
        val map = Robolectric.buildActivity(MapActivity::class.java, link).setup().get()
        assertEquals("4813734383976448", map.requireViewById<MapView>(R.id.mapView).mapKey.id)
    }

    /** Answers the map's request for a start point as the user does: picks it in the SDK's search. */
    private fun pickStart(map: MapActivity, name: String) {
        // The map asks for the start with startActivityForResult, and the shadow holds that
        // request until it is read here.
        val request = waitFor { shadowOf(map).nextStartedActivityForResult }
        assertEquals(SearchActivity::class.java.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
        // The SDK's picker may not give its list android.R.id.list, so if that lookup fails the
        // window's views are searched for the first ListView.
        val list = picker.findViewById<ListView>(android.R.id.list) ?: picker.window.decorView.findListView()
        // Gives the first adapter position whose item equals the name, or null until the results
        // have loaded.
        val position = waitFor {
            (0 until list.adapter.count).firstOrNull { list.adapter.getItem(it) == name }
        }
        list.performItemClick(null, position, position.toLong())
        // Robolectric doesn't deliver a finished activity's result by itself, so receiveResult
        // hands the picker's result code and data to the map as onActivityResult.
        shadowOf(map).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Searches depth-first; a view that is neither a ListView nor a ViewGroup fails the cast, and
     * runCatching turns that failure into null so the next child is tried; firstNotNullOf throws
     * if no child holds a list.
     */
    private fun View.findListView(): ListView =
        this as? ListView ?: (this as ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { group.getChildAt(it).findListView() }.getOrNull() }
        }

    /**
     * Reads what the most recently created TextToSpeech was last asked to speak, or null when none
     * was created.
     */
    private fun spokenText(): String? =
        ShadowTextToSpeech.getLastTextToSpeechInstance()?.let { shadowOf(it).lastSpokenText }

    private fun search(activity: Activity, text: String) {
        val input = activity.requireViewById<EditText>(R.id.search_input)
        input.setText(text)
        // The screen also searches 150 ms after typing stops (off the main thread): let that run
        // first, so the search the keyboard's action starts is the last one.
        Thread.sleep(300)
        // This runs what the debounced search posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // Acts as the keyboard's search key, starting the search that should come last.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The shown lambda runs only for the timeout message; block is tried after every idle, so it
     * sees what the main thread has just run, for up to 15 seconds of real time.
     */
    private fun <T : Any> waitFor(shown: () -> Any = { "" }, block: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            // The check comes after the try, so block runs once more before the wait can time out.
            check(System.currentTimeMillis() < deadline) { "Timed out: ${shown()}" }
            Thread.sleep(25)
        }
    }

    /**
     * Only visible views count: a group that is gone or invisible hides all of its children's
     * texts.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }
}
