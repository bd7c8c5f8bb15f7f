/*
 * Shows flights for three days as a list grouped under date headers, narrowed by an
 * arrivals/departures radio choice and a search term, and ordered by a chosen sorter. On each
 * resume it combines the flight stream with the radio group, the search relay and the sorting
 * relay. On every emission it filters and sorts the flights, then rebuilds the adapter items on
 * the main thread, and pausing drops that subscription. Search text arrives through the start
 * intent, the search screen's result or the clear button, and sorting arrives through a bottom
 * sheet. Each of these changes re-emits through its relay. Tapping a flight opens its details, and
 * an OK result from details closes this screen as well.
 */
package net.dalvetor.mobile.flight

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.res.attrs.AppComponent

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import common.ui.toV1Observable2
import common.ui.unsubscribeIfActive

import com.syvato.dap.shared.flights.domain.DayRangeProvider
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver
import com.syvato.dap.shared.flights.domain.model.Flight
import com.jakewharton.rxbinding.widget.checkedChanges
import com.jakewharton.rxrelay.BehaviorRelay
import com.jalsanix.m2extensions.library.indexOfFirstOrNull
import com.jalsanix.utility.utils.android.extensions.dimenPx
import com.jalsanix.utility.utils.date.isAfterNow

import decoration.SpaceItemDecoration
import displayformat.DisplayFormat

import flightfilter.FlightFilter
import flightfilter.SearchFilter

import sorter.FlightSorter
import sorter.SortOptionsSheet

import crash.CrashReporter

import javax.inject.Inject

import kotlinx.coroutines.rx2.asObservable

import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityFlightListBinding
import net.dalvetor.mobile.flight.model.FlightListHeaderViewModel
import net.dalvetor.mobile.flight.model.FlightListItemViewModel
import net.dalvetor.mobile.flight.model.FlightListViewModel
import net.dalvetor.mobile.flight.model.toDateTime
import net.dalvetor.mobile.flight.search.FlightSearchActivity
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity

import rx.Observable
import rx.Subscription

import threading.UiSchedulers

class FlightListActivity : DataRefreshBindingActivity(R.layout.activity_flight_list) {

    /**
     * `createIntent` stores `searchQuery` under `KEY_SEARCH_TERM` even when it is null, and
     * `onCreate` applies the extra only when it holds a string.
     */
    companion object IntentFactory {

        private const val KEY_SEARCH_TERM = "KEY_SEARCH_TERM"
        /**
         * `onActivityResult` treats any request code other than this one as a search result.
         */
        private const val REQUEST_CODE_DETAILS = 10294
        private const val REQUEST_CODE_SEARCH = 1337

        fun createIntent(context: Context, searchQuery: String? = null): Intent {
            return Intent(context, FlightListActivity::class.java).putExtra(KEY_SEARCH_TERM, searchQuery)
        }
    }

    @Inject
    lateinit var observeFlights: FlightsByDaysObserver

    @Inject
    lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var flightTracker: FlightAnalytics

    @Inject
    lateinit var flightDayFactory: DayRangeProvider

    /**
     * Set when the filter changes and cleared by `updateList` once it has scrolled, so the next
     * list build jumps to the first upcoming flight.
     */
    private var scrollToTopPending = false

    private var subscription: Subscription? = null

    // Filter and sort settings
    private var filter: FlightFilter = FlightFilter.IdentityFilter
    /**
     * Seeds `sortingRelay`'s initial value. After that it mirrors the relay and is read only for
     * analytics, and `onSortingSelected` updates both together.
     */
    private var sorting: FlightSorter = FlightSorter.DateAirportSorter
    private val sortingRelay = BehaviorRelay.create(sorting)
    /**
     * Starts with a null term so that `combineLatest` gets a search value at once, before any text
     * is set.
     */
    private val searchRelay = BehaviorRelay.create(SearchFilter(null))

    private val ui: ActivityFlightListBinding by viewBinding(CreateMethod.BIND)

    /**
     * True only when the latest search filter holds a non-null, non-empty term.
     */
    private val hasSearchText: Boolean get() = !searchRelay.value?.searchTerm.isNullOrEmpty()

    /**
     * Item clicks hand the flight straight to `openFlightDetails`.
     */
    private val adapter = FlightListAdapter(::openFlightDetails)

    fun injectDependencies(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent.injectFlightListActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before `onResume` reads the injected flight observer and day
        // factory.
        injectDependencies(MCOApplication.getAppComponent(this))
        window.statusBarColor = getColor(R.color.background_update_status_bar)
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(true)
        window.navigationBarColor = getColor(R.color.background_update_status_bar)

        // Moves the status bar inset into the search bar's top padding and the navigation bar
        // inset into the list's bottom padding, leaving the other padding as it is. The insets are
        // returned unchanged, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(ui.root) { _, insets ->
            ui.searchLayout.setPadding(
                ui.searchLayout.paddingLeft,
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                ui.searchLayout.paddingRight,
                ui.searchLayout.paddingBottom
            )

            ui.recyclerView.setPadding(
                ui.recyclerView.paddingLeft,
                ui.recyclerView.paddingTop,
                ui.recyclerView.paddingRight,
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            )
            insets
        }

        // A null extra leaves the search state at its initial null-term filter.
        intent.getStringExtra(KEY_SEARCH_TERM)?.let(::setSearchText)
        ui.filterButton.setOnClickListener { onBackPressed() }
        // Clearing sets an empty term, which also hides this button through `setSearchText`.
        ui.searchButton.setOnClickListener { setSearchText("") }
        ui.emptyText.setOnClickListener(::showSortingDialog)

        ui.recyclerView.layoutManager = LinearLayoutManager(this)
        ui.recyclerView.adapter = adapter
        ui.recyclerView.addItemDecoration(SpaceItemDecoration(dimenPx(R.dimen.space_8)))
        ui.searchInput.setOnClickListener { openSearch() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the bars to `blue` and `bottom_nav` and turns off the light status bar icons that
        // `onCreate` switched on.
        window.statusBarColor = getColor(R.color.blue)
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(false)
        window.navigationBarColor = getColor(R.color.bottom_nav)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscription made in `onResume`, so flights are only observed while the
        // screen is in the foreground.
        subscription.unsubscribeIfActive()
    }

    override fun onResume() {
        super.onResume()

        // Requests three day ranges from the provider, at offsets -1, default and +1. It then
        // bridges the coroutine flow through RxJava 2 into the RxJava 1 `Observable` that
        // `combineLatest` needs.
        val flights = observeFlights.observe(
            listOf(
                flightDayFactory.createToday(-1),
                flightDayFactory.createToday(),
                flightDayFactory.createToday(+1)
            )
        ).asObservable().toV1Observable2()

        val filters = observeFilterChanges()

        // `combineLatest` waits until all four sources have emitted. The relays have initial
        // values and RxBinding's `checkedChanges` emits the current selection on subscribe, so the
        // first list appears with the first flight emission. The radio filter runs before the
        // search filter, and the result is then sorted. An error goes to the crash reporter and
        // ends the subscription until the next resume.
        subscription = Observable.combineLatest(
            flights, filters, searchRelay, sortingRelay
        ) { list, filters, search, sort ->
            list
                .applyFilters(filters, search)
                .sortFlights(sort)
        }
            .observeOn(UiSchedulers.mainThread())
            .subscribe({ updateList(it) }, { crashReporter.report(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results act, so a cancelled details or search screen leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_DETAILS) {
                finish()
            } else if (data != null) {
                // A result without the extra passes null, which resets the search relay to a null
                // term but leaves the clear button as it was.
                setSearchText(data.getStringExtra(KEY_SEARCH_TERM))
            }
        }
    }

    /**
     * Maps the checked radio id to a filter. Any id other than the two radio buttons, such as -1
     * for no selection, maps to `IdentityFilter`.
     */
    private fun observeFilterChanges(): Observable<FlightFilter> {
        return ui.radioGroup
            .checkedChanges()
            .map { checkedId ->
                when (checkedId) {
                    R.id.arrivalsRadio -> FlightFilter.KeepMatchingFilter
                    R.id.departuresRadio -> FlightFilter.DropMatchingFilter
                    else -> FlightFilter.IdentityFilter
                }
            }
            .doOnNext { applyFilter(it) }
    }

    /**
     * Runs for every radio emission, including the initial one on each resume, so every resume
     * also schedules a scroll and logs a list view.
     */
    private fun applyFilter(filter: FlightFilter) {
        this.filter = filter
        scrollToTopPending = true
        flightTracker.trackFlightListView(filter, sorting)
    }

    private fun openFlightDetails(flight: Flight) {
        startActivityForResult(FlightDetailsActivity.buildIntent(this, flight), REQUEST_CODE_DETAILS)
    }

    private fun openSearch() {
        val intent = Intent(this, FlightSearchActivity::class.java)
        intent.putExtra(KEY_SEARCH_TERM, ui.searchInput.text.toString())

        // Animates `searchLayout` into the search screen as the shared element
        // `"flight_search_transition"`. The chosen term is read back under `KEY_SEARCH_TERM` in
        // `onActivityResult`.
        val sharedElement =
            ActivityOptionsCompat.makeSceneTransitionAnimation(this, ui.searchLayout, "flight_search_transition")
        startActivityForResult(intent, REQUEST_CODE_SEARCH, sharedElement.toBundle())
    }

    /**
     * The sheet is preset with the relay's current sorter and reports each pick to
     * `onSortingSelected`.
     */
    private fun showSortingDialog(view: View) {
        SortOptionsSheet()
            .apply {
                addSortOptions(view.context, sortingRelay.value)
                setOnSelectionListener { onSortingSelected(it) }
            }
            .show(supportFragmentManager, null)
    }

    /**
     * A null selection is ignored. Otherwise, pushing to the relay reruns the combined pipeline
     * with the new order.
     */
    private fun onSortingSelected(selected: FlightSorter?) {
        if (selected != null) {
            sortingRelay.call(selected)
            sorting = selected
            flightTracker.trackFlightListView(filter, sorting)
        }
    }

    /**
     * Applies the given list functions left to right, each one to the previous result. With no
     * functions the list comes back unchanged.
     */
    private fun List<Flight>.applyFilters(vararg filters: (List<Flight>) -> List<Flight>): List<Flight> =
        filters.fold(this) { result, filter ->
            filter(result)
        }

    private fun List<Flight>.sortFlights(sorter: FlightSorter): List<Flight> {
        return sorter(this)
    }

    /**
     * Inserts a date header before the first flight and before every flight whose local date
     * differs from the previous one. For example, flights at 10:00 and 14:00 on one day and 08:00
     * the next give header, flight, flight, header, flight. Headers compare only neighbours, so a
     * sort that doesn't keep days together repeats headers for the same day.
     */
    private fun buildListItems(flightList: List<Flight>): List<FlightListViewModel> {
        val list = ArrayList<FlightListViewModel>()
        flightList.forEachIndexed { index, flight ->
            if (index == 0 ||
                flightList[index - 1].scheduledDateTime.toDateTime().toLocalDate() != flight.scheduledDateTime.toDateTime()
                    .toLocalDate()
            ) {
                list.add(FlightListHeaderViewModel(flight.scheduledDateTime.toDateTime(), DisplayFormat.from(this)))
            }

            list.add(FlightListItemViewModel(flight))
        }
        return list
    }

    private fun updateList(flightList: List<Flight>) {
        // An empty adapter, whether from the first load or a previous empty result, also forces
        // the scroll.
        val isNew = adapter.items.isEmpty()
        val moveScroll = isNew or scrollToTopPending

        adapter.items = buildListItems(flightList)
        val hasSearchText = hasSearchText
        if (hasSearchText) {
            // Logged on every list update while a term is set, and the count includes date
            // headers.
            flightTracker.trackSearch(ui.searchInput.text.toString(), adapter.items.size)
        }
        adapter.searchActive = hasSearchText
        // A full rebind, since the whole item list was replaced.
        adapter.notifyDataSetChanged()

        if (moveScroll) {
            scrollToTopPending = false
            scrollToFirstUpcoming()
        }
    }

    /**
     * Scrolls to the first flight row, skipping headers, whose scheduled time is after now. If no
     * flight is upcoming, the position stays where it was.
     */
    private fun scrollToFirstUpcoming() {
        adapter.items.indexOfFirstOrNull {
            (it as? FlightListItemViewModel)?.flight?.scheduledDateTime?.isAfterNow() == true
        }?.let {
            ui.recyclerView.scrollToPosition(it)
        }
    }

    /**
     * The button's visibility changes only for a non-null term: shown for text and hidden for an
     * empty string.
     */
    private fun setSearchText(searchText: String?) {
        ui.searchInput.setText(searchText)
        searchRelay.call(SearchFilter(searchText))

        if (searchText != null) {
            if (searchText.isNotEmpty()) {
                ui.searchButton.visibility = View.VISIBLE
            } else {
                ui.searchButton.visibility = View.GONE
            }
        }
    }
}
