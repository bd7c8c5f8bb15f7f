/*
 * Shows the dashboard screen by injecting its collaborators, rendering a themed Compose nav host,
 * and turning that host's callbacks into activity launches or a search sheet. Dependencies are
 * injected in onAttach. onCreate then checks the host activity's intent for a "message" extra,
 * showing it in a dialog and triggering a refresh. Each onResume creates fresh subscription
 * containers, refreshes data and starts the bookmark notification registry, and onPause
 * unsubscribes and stops both. The main navigation view model is scoped to the host activity, so
 * tab changes made here are shared with it.
 */
package net.dalvetor.mobile.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContracts
import app.theme.LocalViewModelFactory
import app.theme.setThemedFragmentContent
import common.ui.unsubscribeIfActive
import com.syvato.dap.shared.flights.domain.bookmark.RemoveBookmarkFlight
import com.syvato.dap.shared.flights.domain.model.Flight
import crash.CrashReporter
import features.FeatureFlags
import com.syvato.dap.shared.flights.data.datasource.FlightDataSource
import app.activity.ActivityHost
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.dalvetor.mobile.dashboard.ContextHolder
import navigation.NavigationModule
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry
import net.dalvetor.mobile.dashboard.search.SearchItem
import net.dalvetor.mobile.flight.FlightDetailsActivity
import net.dalvetor.mobile.flight.FlightListActivity
import net.dalvetor.mobile.flight.search.FlightSearchActivity
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel
import net.dalvetor.mobile.presentation.navigation.MainNavigationViewModel
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.whereis.PlacemarkSearchActivity
import permissions.GetPermissionsState
import rx.subscriptions.CompositeSubscription
import searchsheet.SearchSheet
import selmeno.FlightIntentFactory
import waitingtimes.WaitingTimesRepository

class DashboardFragment : Fragment() {

    @Inject
    lateinit var contextHolder: ContextHolder

    @Inject
    lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var bookmarkedFlightNotificationRegistry: BookmarkedFlightNotificationRegistry

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var dashboardRefresher: DashboardRefresher

    @Inject
    lateinit var dashboardTracker: HomeSearchTracker

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var flightDataSource: FlightDataSource

    @Inject
    lateinit var waitingTimesRepository: WaitingTimesRepository

    @Inject
    lateinit var flightIntentFactory: FlightIntentFactory

    @Inject
    lateinit var removeBookmarkedFlight: RemoveBookmarkFlight

    @Inject
    lateinit var getPermissionsState: GetPermissionsState

    /**
     * Recreated in every onResume and unsubscribed in onPause, so these stay null until the first
     * resume; unsubscribeIfActive is called on the nullable value.
     */
    private var resumeSubscriptions: CompositeSubscription? = null
    private var refreshSubscriptions: CompositeSubscription? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The owner is the host activity, so this fragment and MainNavigationActivity share one
     * instance; the cast throws if the fragment is hosted by any other activity.
     */
    private val mainNavigationViewModel: MainNavigationViewModel by viewModels(
        ownerProducer = { activity as MainNavigationActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches the created state.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onAskNotificationPermissionResult
    )

    private fun onAskNotificationPermissionResult(permissionGranted: Boolean) {
    }

    private fun openFlightSearch() {
        // With no context (fragment detached) nothing is launched.
        context?.let {
            startActivity(FlightSearchActivity.newIntent(it, true))
        }
    }

    private fun openFlightList() {
        context?.let {
            it.startActivity(FlightListActivity.createIntent(it))
        }
    }

    private fun showSearchSheet() {
        val bottomSheet = SearchSheet()
        // Null selections from the sheet are ignored.
        bottomSheet.setOnItemSelectedListener { item ->
            if (item != null) {
                onSearchItemSelected(item)
            }
        }
        // Shown through childFragmentManager so the sheet is tied to this fragment; no tag is
        // given.
        bottomSheet.show(childFragmentManager, null)
    }

    private fun openPlacemarkSearch() {
        // The shared view model is switched to the Map tab before the placemark search activity
        // starts.
        mainNavigationViewModel.onTab(MainNavigationTabs.Map)
        context?.let {
            startActivity(PlacemarkSearchActivity.createIntent(it))
        }
    }

    private fun handleNotificationMessage(notificationMessage: String) {
        // The dialog is shown first, then the dashboard data is refreshed.
        showNotificationDialog(notificationMessage)
        dashboardRefresher.refreshData()
    }

    private fun showNotificationDialog(notificationMessage: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(notificationMessage)
            .setPositiveButton(2131886181, null)
            .show()
            .setOnDismissListener {
                // Removing the extra on dismiss keeps a later onCreate with the same activity
                // intent from showing the message again.
                activity?.intent?.removeExtra("message")
            }
    }

    private fun injectDependencies() {
        // Runs from onAttach, where the host is already set, so requireContext and requireActivity
        // do not throw here.
        val component = MCOApplication.getAppComponent(requireContext())
        component
            .getDashboardInjector(ActivityHost(requireActivity()), NavigationModule())
            .inject(this)
    }

    private fun onSearchItemSelected(searchItem: SearchItem) {
        // Every selection is tracked before navigating, including both AIRPORT and FLIGHT.
        dashboardTracker.trackSearch(searchItem)
        when (searchItem) {
            SearchItem.AIRPORT -> {
                openPlacemarkSearch()
            }
            SearchItem.FLIGHT -> {
                openFlightSearch()
            }
        }
    }

    private fun removeBookmark(flight: Flight) {
        // The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            removeBookmarkedFlight(flight.flightId)
        }
    }

    private fun onBookmark(flightCard: FlightCardUIModel) {
        context?.let {
            // Opens the flight details screen for the card's id.
            it.startActivity(FlightDetailsActivity.buildIntentForFlightId(it, flightCard.id))
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field is set before any later
        // lifecycle callback or the lazy view model factory reads it.
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a non-null "message" string in the activity's extras triggers the dialog and
        // refresh; absent extras do nothing.
        activity?.intent?.extras?.also { extras ->
            extras.getString("message")?.also(::handleNotificationMessage)
        }

        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = setThemedFragmentContent {
        // Captured once so the composition provides this factory to DashboardNavHost through
        // LocalViewModelFactory.
        val viewModelFactory = viewModelFactory
        CompositionLocalProvider(LocalViewModelFactory provides viewModelFactory) {
            DashboardNavHost(
                onAddFlight = { openFlightList() },
                onBookmark = ::onBookmark,
                onSearchClicked = { showSearchSheet() },
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    override fun onPause() {
        super.onPause()

        // Mirrors onResume: the containers created there are released here, before the refresher
        // and registry are stopped.
        resumeSubscriptions.unsubscribeIfActive()
        refreshSubscriptions.unsubscribeIfActive()

        dashboardRefresher.stopRefresh()
        bookmarkedFlightNotificationRegistry.stop()
    }

    override fun onResume() {
        super.onResume()

        resumeSubscriptions = CompositeSubscription()
        refreshSubscriptions = CompositeSubscription()

        // Data is refreshed on every resume, not only the first.
        dashboardRefresher.refreshData()
        bookmarkedFlightNotificationRegistry.start()
    }

    override fun onStop() {
        // clear keeps the container usable after onStop, whereas dispose would reject later
        // additions.
        disposables.clear()
        super.onStop()
    }

    companion object
}
