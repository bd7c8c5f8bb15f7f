/*
 * Drives the app's flight screens under Robolectric against LocalServer's flights, waiting on the
 * main looper for the asynchronous loads. Most tests start the server and the refresh service
 * first, then launch activities through launch, which registers a teardown in started. Assertions
 * read what is on screen through texts, which walks plain views and Compose semantics alike.
 * Subscriptions are checked through the service that Koin's global container holds.
 */
package net.dalvetor.mobile.flight

import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.time.EasternTime
import com.jalsanix.utility.utils.date.toLocalDate
import com.syvato.dap.shared.flights.domain.model.Flight
import sorter.FlightSorter
import sorter.SortOptionsSheet
import java.time.Duration
import preferences.SharedPreferencesLastUpdateRepository
import com.google.firebase.messaging.RemoteMessage
import com.syvato.dap.shared.notifications.domain.model.NotificationType
import kotlinx.coroutines.runBlocking
import net.dalvetor.mobile.R
import net.dalvetor.mobile.flight.model.FlightListItemViewModel
import net.dalvetor.mobile.flight.search.FlightSearchActivity
import net.dalvetor.mobile.generic.refresh.DataRefreshService
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.notifications.NotificationListenerService
import net.dalvetor.mobile.stubserver.LocalServer
import notificationservices.IsNotificationSubscribedService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The flight jobs as the user does them, on the local server's flights: the list with its filter, search with its
 * hint, sorting, details and bookmarking (subscription on the server, card on Home), a flight push and the
 * refresh service's periodic fetches.
 */
@RunWith(RobolectricTestRunner::class)
class FlightScreensTest {

    /** What the tests start is ended after each, so nothing keeps posting to the next test's main looper. */
    private val started = mutableListOf<() -> Unit>()

    @After
    fun endWhatWasStarted() {
        // Reversed so things end in the opposite order they began, activities before the refresh
        // service they bind; runCatching lets the remaining teardowns run when one of them throws.
        started.asReversed().forEach { runCatching(it) }
        net.dalvetor.mobile.start.Screen.closeAll()
    }

    /**
     * setup() takes the activity through create, start and resume; the teardown skips activities
     * that are already destroyed, as those a test closes itself.
     */
    private fun <T : android.app.Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { c -> started += { if (!c.get().isDestroyed) c.pause().stop().destroy() } }

    /**
     * Up to 300 rounds of idle, check and 100 ms sleep, about 30 s, before failing with what; each
     * check runs after idling so posted work is seen first.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * An invisible view hides its whole subtree, since that case is checked first; Compose hosts
     * give their unmerged semantics texts and must be matched before the ViewGroup case; any other
     * group is read child by child in order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list's flight rows, without its date headers. */
    private fun FlightListAdapter.rows() = items.filterIsInstance<FlightListItemViewModel>()

    /** Android creates the refresh service the screens bind; Robolectric leaves that to the test. */
    private fun startRefreshService(): DataRefreshService {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DataRefreshService::class.java)
        // Only create is run; nothing binds the service until the shadow below routes the screens'
        // bindService calls to it.
        val controller = Robolectric.buildService(DataRefreshService::class.java, intent).create()
        val service = controller.get()
        // Binding to this component name now hands callers the binder from this service's onBind.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).setComponentNameAndServiceForBindService(
            ComponentName(service, DataRefreshService::class.java), service.onBind(intent)
        )
        // Unbound before destroy, the order Android follows.
        started += { service.onUnbind(intent); controller.destroy() }
        return service
    }

    @Test
    fun theListShowsTheThreeDaysFlightsTheRadiosFilterThemAndTheSheetSortsThem() {
        LocalServer.start()
        startRefreshService()
        val activity = launch(FlightListActivity::class.java).get()
        val list = activity.findViewById<RecyclerView>(R.id.flightListRecyclerView)!!
        // First wait until the list has any items, then until all three days have loaded.
        waitFor("flights") { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as FlightListAdapter
        fun flights() = adapter.rows().map { it.flight }
        // 12 flights in all, which the radios split into 5 arrivals and 7 departures below.
        waitFor("the three days") { flights().size == 12 }
        assertTrue(adapter.rows().any { it.getGateText(activity) == "Gate B43" })
        assertEquals(listOf("Departures", "Arrivals"), texts(activity.findViewById(R.id.radioGroup)!!))
        // Each row names the flight's other airport and its status (the list shows the rows near the current time).
        val rows = adapter.rows().associate { it.flight.flightId to listOf(it.getAirportName(), it.getStatusText(activity)) }
        assertEquals(listOf("Dallas/Fort Worth (DFW)", "Cancelled"), rows["AA1500-D0"])
        assertEquals(listOf("Baltimore/Washington (BWI)", "Delayed"), rows["WN1102-D0"])

        activity.findViewById<View>(R.id.arrivalsRadio)!!.performClick()
        waitFor("arrivals only") { flights().size == 5 }
        assertTrue(flights().all { it.isArrival })
        activity.findViewById<View>(R.id.departuresRadio)!!.performClick()
        waitFor("departures only") { flights().size == 7 }
        assertTrue(flights().none { it.isArrival })

        // The empty text opens the sort sheet; by airline, each day's flights go by airline name, by flight number
        // by their numbers.
        fun sortBy(option: String) {
            activity.findViewById<View>(R.id.emptyText)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if the click opened no sheet or more than one.
            val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SortOptionsSheet>().single()
            val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            (0 until options.childCount).map { options.getChildAt(it) }.single { texts(it) == listOf(option) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Taken before sorting, as the default order that the expected orders are derived from.
        val byTime = flights()
        sortBy("Airline")
        // Waiting for a change keeps the comparison from running before the new sort reaches the
        // adapter.
        waitFor("sorted by airline") { flights() != byTime }
        assertEquals(FlightSorter.DateNameTimeSorter(byTime), flights())
        sortBy("Flight number")
        waitFor("sorted by number") { flights() != FlightSorter.DateNameTimeSorter(byTime) }
        // Days are taken in Eastern time, so flights fall on the airport's calendar day, not
        // UTC's.
        val day = { flight: Flight -> flight.scheduledDateTime.toLocalDate(EasternTime.kotlinZone) }
        // Expected order: day, then flight number, then scheduled time to break ties.
        assertEquals(byTime.sortedWith(compareBy(day, { it.flightNumber }, { it.scheduledDateTime })), flights())
    }

    @Test
    fun theOpenRefreshServiceFetchesAgainAfterItsPeriod() {
        LocalServer.start()
        startRefreshService()
        val waitingTimes = SharedPreferencesLastUpdateRepository(ApplicationProvider.getApplicationContext(), "last_update_waiting_times")
        // 0 means no waiting-times refresh has been recorded yet.
        assertEquals(0L, waitingTimes.lastUpdate)
        // The clock goes on in steps of 10 s (the refresher posts its next run on its own thread) until each refresh.
        for (refresh in listOf("the first refresh", "the next refresh")) {
            // Each round must see a timestamp later than the last one, so the second round needs a
            // fresh fetch and not the first one again.
            val before = waitingTimes.lastUpdate
            // Every check moves the main looper's clock 10 s and runs what falls due.
            waitFor(refresh) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); waitingTimes.lastUpdate > before }
        }
    }

    /**
     * runBlocking because isSubscribed suspends; the service comes from the same Koin container
     * the app uses.
     */
    private fun isSubscribed(flightId: String) = runBlocking {
        GlobalContext.get().get<IsNotificationSubscribedService>().isSubscribed(NotificationType.Flight, flightId)
    }

    private fun homeTexts(): List<String> {
        val home = launch(MainNavigationActivity::class.java)
        // A fixed 20 rounds of idling and 100 ms sleep, about 2 s, rather than a condition, as the
        // card may never appear.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        // Home is destroyed here, so its teardown in started finds it destroyed and skips it.
        return texts(home.get().window.decorView).also { home.pause().stop().destroy() }
    }

    @Test
    fun detailsShowTheFlightAndBookmarkingSubscribesOnTheServer() {
        LocalServer.start()
        startRefreshService()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Home asks for location and Bluetooth; granted, it shows no rationale dialog.
        shadowOf(app).grantPermissions(
            android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT,
        )
        // The push token FCM hands the app.
        net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage(app).storeToken("device-token-3")
        // Opens details for one flight by id, the Southwest departure seen in the list test.
        val details = launch(FlightDetailsActivity::class.java, FlightDetailsActivity.buildIntentForFlightId(app, "WN1102-D0"))
        val activity = details.get()
        val layout = activity.findViewById<View>(R.id.detailsLayout)!!
        val title = activity.findViewById<TextView>(R.id.statusText)!!
        // The title fills in once the flight has loaded.
        waitFor("the flight") { title.text.isNotEmpty() }
        assertEquals("Flight 1102", title.text.toString())
        assertTrue(texts(layout).containsAll(listOf("Gate B41", "Terminal B", "Southwest Airlines", "Delayed", "Baltimore/Washington (BWI)")))

        activity.findViewById<View>(R.id.flightDetailsAddFollowButton)!!.performClick()
        // Bookmarking ends with the details screen finishing.
        waitFor("bookmarked") { activity.isFinishing }
        details.pause().stop().destroy()
        // The subscription is checked after the screen is destroyed, through the app's
        // subscription service.
        assertTrue(isSubscribed("WN1102-D0"))
        assertTrue(homeTexts().containsAll(listOf("1102", "B41", "Southwest Airlines", "BWI", "Baltimore/Washington")))

        // Reopened, the screen should know the flight is bookmarked and swap the add button for
        // remove.
        val again = launch(FlightDetailsActivity::class.java, FlightDetailsActivity.buildIntentForFlightId(app, "WN1102-D0")).get()
        val remove = again.findViewById<View>(R.id.flightDetailsRemoveButton)!!
        val add = again.findViewById<View>(R.id.flightDetailsAddFollowButton)!!
        waitFor("the bookmarked flight") { add.visibility == View.GONE && remove.visibility == View.VISIBLE }
        // A bookmarked departure shows its gate's security wait: B41 lies in Terminal B West's gates 30 to 59.
        waitFor("the gate's security wait") { "25–40 min security wait" in texts(again.findViewById(R.id.detailsLayout)!!) }
        // Removing asks for confirmation first.
        remove.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = app.getString(R.string.remove_flight_confirmation_dialog_remove_button)
        // Picked by the positive button's text among the dialogs still showing, as dialogs shown
        // earlier in the run remain in the list.
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .single { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == confirm }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishes once the bookmark is removed.
        waitFor("unbookmarked") { again.isFinishing }
        assertFalse(isSubscribed("WN1102-D0"))
        // With the bookmark gone, Home no longer shows the flight.
        assertFalse(homeTexts().contains("1102"))
    }

    @Test
    fun aSearchTextSuggestsTheMatchingFlightsAndAnEmptyTextShowsTheHint() {
        LocalServer.start()
        startRefreshService()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // newIntent is passed true, and the screen's views are read once launch returns.
        val search = launch(FlightSearchActivity::class.java, FlightSearchActivity.newIntent(app, true)).get()
        val results = search.findViewById<RecyclerView>(R.id.resultsList)!!
        // Setting the text starts the search; results come back asynchronously.
        search.findViewById<EditText>(R.id.searchInput)!!.setText("Delta")
        waitFor("suggestions") { texts(results).any { it.contains("Delta Air Lines") } }
        // Exactly one suggestion: the airline.
        assertEquals(listOf("Delta Air Lines"), texts(results))

        search.findViewById<EditText>(R.id.searchInput)!!.setText("")
        // An empty text leaves one item in the list, the hint.
        waitFor("the hint") { results.adapter!!.itemCount == 1 }
        assertEquals(listOf("Search by airline, flight number or airport"), texts(results))

        // A search that matches no flight: the list says so.
        val list = launch(FlightListActivity::class.java, FlightListActivity.createIntent(app, "Nowhere")).get()
        // A list opened with a search text that matches no flight shows the no-result text.
        waitFor("no result") { "No flights match your search" in texts(list.findViewById(R.id.flightListRecyclerView)!!) }

        // A destination's city suggests its airport, which lists the flights to and from it.
        search.findViewById<EditText>(R.id.searchInput)!!.setText("Baltimore")
        waitFor("the city") { texts(results).any { it.contains("Baltimore") } }
        (0 until results.childCount).map { results.getChildAt(it) }.single { texts(it).any { it.contains("Baltimore") } }.performClick()
        // Robolectric records the intent the suggestion starts instead of starting it, so the test
        // launches that intent itself.
        val found = launch(FlightListActivity::class.java, shadowOf(search).nextStartedActivity).get()
        val adapter = found.findViewById<RecyclerView>(R.id.flightListRecyclerView)!!.adapter as FlightListAdapter
        fun flights() = adapter.rows().map { it.flight.flightId }
        waitFor("the city's flights") { flights().isNotEmpty() }
        // Both Baltimore flights are expected, the departure before the arrival.
        assertEquals(listOf("WN1102-D0", "WN0330-A1"), flights())
    }

    /**
     * Needs no server: the push is handed straight to the listener service.
     */
    @Test
    fun aFlightPushPostsANotificationThatOpensHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // buildService runs only create, which is enough for onMessageReceived.
        val listener = Robolectric.buildService(NotificationListenerService::class.java).create()
        started += { listener.destroy() }
        val service = listener.get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("type", "flight")
            putString("message", "WN 1102 to Baltimore now boards at gate B41")
        }))

        // single() also checks that this first push posted exactly one notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("WN 1102 to Baltimore now boards at gate B41", shadowOf(posted).contentText)
        // The content intent's saved intent shows where a tap leads, Home, and the message it
        // carries.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainNavigationActivity::class.java.name, tap.component!!.className)
        assertEquals("WN 1102 to Baltimore now boards at gate B41", tap.getStringExtra("message"))

        // A later push's notification opens with its own message.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // The same type with a different gate, so the later notification's intent can be told
            // apart from the first one's.
            putString("type", "flight")
            putString("message", "WN 1102 to Baltimore now boards at gate B45")
        }))
        // last() takes the later notification; its intent should carry B45, not the first push's
        // message.
        val later = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("WN 1102 to Baltimore now boards at gate B45", shadowOf(later.contentIntent).savedIntent.getStringExtra("message"))
    }
}
