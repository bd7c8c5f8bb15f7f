/*
 * Shows one flight's details, lets the user follow or unfollow it and switch its notifications on
 * or off, and closes with RESULT_OK after follow and unfollow actions. The flight id comes from
 * the intent or from saved state. Each onResume builds a fresh disposable container. loadFlight
 * then combines the flight stream with the bookmark list, and on each emission loadAirlineLogo
 * combines waiting times, weather and notification status before bindFlightToUI redraws the
 * screen. onPause disposes all of this, so the streams run only while the activity is resumed.
 * Follow and toggle actions first pass a notification permission check, then go through the
 * notification registry.
 */
package net.dalvetor.mobile.flight

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.activity.ActivityHost
import androidpermissions.NotificationPermissions
import app.res.attrs.AppComponent
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.syvato.dap.shared.flights.domain.FlightObserver
import com.syvato.dap.shared.flights.domain.FlightUpdater
import com.syvato.dap.shared.flights.domain.bookmark.BookmarkFlight
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import com.syvato.dap.shared.flights.domain.bookmark.RemoveBookmarkFlight
import com.syvato.dap.shared.flights.domain.model.Flight
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import app.theme.setThemedComposeViewContent
import crash.CrashReporter
import flightfeature.WhereIsModule
import selmeno.PickerSheet
import selmeno.FlightIntentFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx2.rxSingle
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry
import net.dalvetor.mobile.databinding.ActivityFlightDetailsBinding
import airline.AirlineRepository
import net.dalvetor.mobile.domain.permission.model.Permission
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.domain.weather.model.Weather
import net.dalvetor.mobile.flight.model.FlightDetailsViewModel
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import net.dalvetor.mobile.notifications.network.FlightNotificationServiceWrapper
import net.dalvetor.mobile.weather.WeatherFetcher
import kotlin.jvm.optionals.getOrNull
import permissionresult.PermissionResult
import permissions.GetPermissionsState
import app.placemark.PlacemarkSource
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import waitingtimes.WaitingTimesRepository
import weather.WeatherRepository

class FlightDetailsActivity : DataRefreshBindingActivity(R.layout.activity_flight_details) {

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. Its results go to onNotificationPermissionResult.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::onNotificationPermissionResult,
    )

    private val ui: ActivityFlightDetailsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Holds the latest flight emitted by loadFlight and stays null until the first emission. While
     * it is null, share, refresh and the permission-grant path do nothing.
     */
    private var currentFlight: Flight? = null

    /**
     * Comes from the last combined emission in loadFlight. bindFlightToUI reads it to choose
     * between the follow and remove buttons and to decide whether the notification toggle is
     * shown.
     */
    private var isBookmarked: Boolean = false

    /**
     * Set in onCreate. It is an empty string when neither bundle carries KEY_FLIGHT_ID.
     */
    private lateinit var flightId: String

    private var statusSubscription: CompositeSubscription? = null
    /**
     * Stays null until the first onResume and is replaced on every resume. Every `?.add` made
     * before then is skipped, and its callbacks never run.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * The details subscription from loadAirlineLogo, tracked on its own so that a new flight
     * emission can drop only that one.
     */
    private var pendingDisposable: Disposable? = null

    /**
     * Passed to the notification toggle as its enabled state. It is false while a toggle-started
     * register or unregister is running, and true again once that request completes.
     */
    private var notificationsEnabled = true

    @Inject
    lateinit var airlineRepository: AirlineRepository

    @Inject
    lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var placemarkRepository: PlacemarkSource

    @Inject
    lateinit var notificationServiceWrapper: FlightNotificationServiceWrapper

    @Inject
    lateinit var appWeatherFetcher: WeatherFetcher

    @Inject
    lateinit var weatherRepository: WeatherRepository

    @Inject
    lateinit var waitingTimesRepository: WaitingTimesRepository

    @Inject
    lateinit var flightTracker: FlightAnalytics

    @Inject
    lateinit var getPermissionsState: GetPermissionsState

    @Inject
    lateinit var flightShareIntentFactory: FlightIntentFactory

    @Inject
    lateinit var bookmarkedFlightNotificationRegistry: BookmarkedFlightNotificationRegistry

    @Inject
    lateinit var observeFlight: FlightObserver

    @Inject
    lateinit var bookmarkFlight: BookmarkFlight

    @Inject
    lateinit var removeBookmarkFlight: RemoveBookmarkFlight

    @Inject
    lateinit var observeBookmarkedFlights: ObserveBookmarkedFlights

    @Inject
    lateinit var refreshFlight: FlightUpdater

    fun injectDependencies(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent.getFlightFeature(ActivityHost(this), WhereIsModule()).inject(this)
    }

    private fun loadFlight() {
        // Once a flight has loaded, later resumes reload by that flight's own id rather than by
        // the id the activity was started with.
        val id = currentFlight?.flightId ?: flightId
        compositeDisposable?.add(
            Observable.combineLatest(
                observeFlight.observe(id).asObservable(),
                observeBookmarkedFlights.observe().asObservable(),
            ) { flight, bookmarks ->
                flight to bookmarks.contains(flight)
            }
                .observeOnMain()
                .subscribe({ (flight, bookmarked) ->
                    currentFlight = flight
                    isBookmarked = bookmarked
                    // Weather is prefetched only for flights that are followed and not marked as
                    // arrivals. This fetch is not added to the container, so onPause does not
                    // cancel it.
                    if (bookmarked && !flight.isArrival) {
                        appWeatherFetcher.fetchWeather(flight.arrivalAirport.code).subscribeOnIO().subscribe()
                    }
                    // Each flight emission replaces the previous inner subscription in the same
                    // container. It is cleared together with the others in onPause.
                    loadAirlineLogo(flight.airline.squareLogoUrl.orEmpty())
                }, { crashReporter.report(it) })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectDependencies(MCOApplication.getAppComponent(this))

        // Saved state is preferred over the intent. If a saved bundle exists but lacks the key,
        // the id becomes an empty string rather than the intent's value.
        flightId = (savedInstanceState ?: intent.extras)?.getString(KEY_FLIGHT_ID) ?: ""

        window.statusBarColor = getColor(R.color.mco_brand_secondary)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        window.navigationBarColor = getColor(R.color.mco_brand_secondary)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy and puts back the status and navigation bar colours that
        // onCreate replaced.
        window.statusBarColor = getColor(R.color.mco_surface)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        window.navigationBarColor = getColor(R.color.mco_neutral_background)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // After navigating back, the item is still handed to super, and super's result is
            // returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Disposed before super.onPause. The clear below then disposes everything else in the
        // container, the details subscription included.
        pendingDisposable?.dispose()
        super.onPause()

        statusSubscription?.unsubscribe()
        compositeDisposable?.clear()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        ui.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        ui.shareButton.setOnClickListener { showShareDialog() }

        setupSwipeRefresh()
    }

    override fun onResume() {
        super.onResume()
        // New containers are made on each resume because the ones from the previous resume were
        // cleared in onPause.
        statusSubscription = CompositeSubscription()
        compositeDisposable = CompositeDisposable()

        // The registry is started before loadFlight, and loadAirlineLogo subscribes to its
        // notification statuses.
        bookmarkedFlightNotificationRegistry.start()

        loadFlight()
        flightTracker.trackFlightDetailView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the loaded flight's id when there is one, otherwise the id the activity was
        // started with, so onCreate can read it back under the same key.
        outState.putString(KEY_FLIGHT_ID, currentFlight?.flightId ?: flightId)
    }

    private fun bindFlightToUI(flight: Flight, waitingTime: WaitingTime?, weather: Weather?, notificationStatus: Boolean?, airlineLogo: String) {
        // Only the first baggage belt is looked up. An empty belt list passes null.
        val baggageBelt = placemarkRepository.findByBaggageBelt(flight.baggageBelt.firstOrNull())
        val gate = placemarkRepository.findByGate(flight.gate)

        val viewModel = FlightDetailsViewModel(
            flight,
            isBookmarked,
            airlineLogo,
            waitingTime,
            weather,
            baggageBelt,
            gate,
        )

        ui.composeView.visibility = if (isBookmarked) View.VISIBLE else View.GONE
        // The toggle shows the registry's status for this flight. When that status is unknown, it
        // shows off.
        ui.composeView.setThemedComposeViewContent {
            FlightDetailsNotificationsToggle(
                notificationStatus ?: false,
                notificationsEnabled,
                onToggle = { updateNotificationSubscription(flight, it) },
            )
        }

        ui.detailsLayout.apply {
            // Each section click is forwarded to the view model together with this activity as its
            // context.
            onAirlineClicked = { viewModel.onAirlineClicked(this@FlightDetailsActivity) }
            onBagClaimClicked = { viewModel.onBagClaimClicked(this@FlightDetailsActivity) }
            onGateClicked = { viewModel.onGateClicked(this@FlightDetailsActivity) }
            onTerminalClicked = { viewModel.onTerminalClicked(this@FlightDetailsActivity) }
        }
        ui.detailsLayout.setViewModel(viewModel)

        ui.flightDetailsRemoveButton.visibility = if (isBookmarked) View.VISIBLE else View.GONE
        // Removal always goes through a confirmation dialog first.
        ui.flightDetailsRemoveButton.setOnClickListener { showRemoveConfirmation(flight) }

        ui.flightDetailsAddFollowButton.visibility = if (!isBookmarked) View.VISIBLE else View.GONE
        ui.flightDetailsAddFollowButton.setOnClickListener { onAddFlightButtonClicked(flight) }

        ui.statusText.text = getString(R.string.flight_details_title_format, flight.trackNumber)
    }

    private fun loadAirlineLogo(airlineLogo: String) {
        // Nothing happens until loadFlight has stored a flight. The flight read here is the one
        // just emitted.
        val flight = currentFlight ?: return

        // CompositeDisposable.remove also disposes the item, so the previous flight's details
        // stream stops before the new one is added.
        pendingDisposable?.let { compositeDisposable?.remove(it) }
        compositeDisposable?.add(
            Observable.combineLatest(
                waitingTimesRepository.getSecurityWaitingTimesForGate(flight.gate),
                observeWeatherForFlight(flight),
                bookmarkedFlightNotificationRegistry.notificationStatuses(),
            ) { waitingTimes, weather, status ->
                val matchingStatus = status.filterKeys { it == flight.flightId }.values.firstOrNull()
                Triple(waitingTimes, weather, matchingStatus)
            }
                .observeOnMain()
                .subscribeOnIO()
                .subscribeBy(
                    onError = {
                        Timber.e(it, "Failed to get flight details")
                        bindFlightToUI(flight, null, null, null, airlineLogo)
                    },
                ) { (waitingTimes, weather, status) ->
                    bindFlightToUI(flight, waitingTimes.getOrNull(), weather.getOrNull(), status, airlineLogo)
                }.also { pendingDisposable = it },
        )
    }

    private fun setupSwipeRefresh() {
        ui.swipeRefresh.setColorSchemeResources(
            R.color.mco_primary,
            R.color.mco_secondary,
            R.color.mco_accent,
        )

        ui.swipeRefresh.setOnRefreshListener {
            // The spinner stops whether the refresh succeeds or fails.
            refreshFlightInfo {
                ui.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun refreshFlightInfo(onComplete: (() -> Unit)?) {
        // The elvis branch also runs when compositeDisposable is null, because the `?.add` then
        // yields null. In that case no refresh starts and onComplete runs at once.
        currentFlight?.let { flight ->
            compositeDisposable?.add(
                rxSingle {
                    // The suspend update runs inside rxSingle, so it can join the Rx chain and the
                    // container.
                    refreshFlight.update(flight.flightId)
                }.subscribeOnIO()
                    .observeOnMain()
                    .subscribe(
                        { onComplete?.invoke() },
                        {
                            Timber.e(it)
                            // A failed refresh is only logged. onComplete still runs, so callers
                            // such as refreshThenFinish go ahead either way.
                            onComplete?.invoke()
                        },
                    ),
            )
        } ?: onComplete?.invoke()
    }

    private fun showShareDialog() {
        val flight = currentFlight ?: return

        val dialog = PickerSheet()
        // Item 0 (share) opens the share intent and item 1 (reminder) the calendar intent. Any
        // other id is ignored.
        dialog.setOnSelectionListener { itemId ->
            when (itemId) {
                // The intents are started from the sheet fragment, not from the activity.
                0L -> dialog.startActivity(flightShareIntentFactory.buildShareIntent(flight))
                1L -> dialog.startActivity(flightShareIntentFactory.buildCalendarIntent(flight))
            }
        }
        dialog.show(supportFragmentManager, null)
    }

    private fun removeBookmark(flight: Flight) {
        // Unregistering notifications and removing the bookmark run independently, with no order
        // between them. The activity finishes when the unregister ends. On failure that happens
        // after the rationale dialog is dismissed.
        unsubscribeNotifications(
            flight,
            almostComplete = { ui.flightDetailsRemoveButton.isEnabled = false },
            complete = { refreshThenFinish() },
        )
        lifecycleScope.launchCatchingOnIO {
            removeBookmarkFlight(flight.flightId)
        }
    }

    private fun disableAddFollowButton() {
        ui.flightDetailsAddFollowButton.isEnabled = false
    }

    private fun onAddFlightButtonClicked(flight: Flight) {
        flightTracker.trackAddFlight()
        // Bookmark failures are caught and logged through Timber.
        lifecycleScope.launchCatchingOnIO(Timber.Forest::e) {
            bookmarkFlight.bookmark(flight.flightId)
        }

        appWeatherFetcher.fetchWeather(flight.arrivalAirport.code).subscribeOnIO().subscribe()

        // Converts the stored permission state into Granted or Denied. A Denied result carries
        // whether a rationale should be shown.
        val hasPermission = PermissionResult.Granted.from(getPermissionsState(Permission.NOTIFICATION))
        when (hasPermission) {
            is PermissionResult.Denied -> onPermissionDenied(hasPermission.showRationale)
            is PermissionResult.Granted -> {
                subscribeNotifications(
                    flight,
                    almostComplete = { disableAddFollowButton() },
                    complete = { refreshThenFinish() },
                )
            }
        }
    }

    private fun showRemoveConfirmation(flight: Flight) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.remove_flight_confirmation_dialog_title))
            .setMessage(getString(R.string.remove_flight_confirmation_dialog_message))
            .setPositiveButton(R.string.remove_flight_confirmation_dialog_remove_button) { _, _ -> removeBookmark(flight) }
            .setNegativeButton(R.string.remove_flight_confirmation_dialog_cancel_button, null)
            .show()
    }

    private fun onPermissionDenied(showRationale: Boolean) {
        if (showRationale) {
            // With a rationale due, the dialog is shown and the activity closes when it is
            // dismissed. Otherwise the system request is launched once for each permission
            // returned.
            showNotificationRationale {
                refreshThenFinish()
            }
        } else {
            NotificationPermissions.permissions(Permission.NOTIFICATION).forEach {
                notificationPermissionLauncher.launch(it)
            }
        }
    }

    private fun onNotificationPermissionResult(permissionGranted: Boolean) {
        if (permissionGranted) {
            // The same callbacks are used whether the request came from the follow button or from
            // the toggle, so a grant always ends in refreshThenFinish.
            currentFlight?.let { flight ->
                subscribeNotifications(
                    flight,
                    almostComplete = { disableAddFollowButton() },
                    complete = { refreshThenFinish() },
                )
            }
        } else {
            showNotificationRationale {
                refreshThenFinish()
            }
        }
    }

    private fun showNotificationRationale(onComplete: (() -> Unit)?) {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.notification_rationale))
            .setNeutralButton(R.string.ok, null)
            .setOnDismissListener { onComplete?.invoke() }
            .show()
    }

    private fun subscribeNotifications(flight: Flight, almostComplete: (() -> Unit)?, complete: (() -> Unit)?) {
        compositeDisposable?.add(
            bookmarkedFlightNotificationRegistry.register(flight)
                .subscribeOnIO()
                .observeOnMain()
                .doOnSubscribe { almostComplete?.invoke() }
                .subscribe(
                    {
                        complete?.invoke()
                        Timber.i("Subscribed ${flight.flightId} for notifications")
                    },
                    {
                        // complete runs on failure too, but only after the rationale dialog is
                        // dismissed.
                        showNotificationRationale {
                            complete?.invoke()
                        }
                        Timber.e(it, "Failed to subscribe notifications for ${flight.flightId}")
                    },
                ),
        )
    }

    private fun unsubscribeNotifications(flight: Flight, almostComplete: (() -> Unit)?, complete: (() -> Unit)?) {
        compositeDisposable?.add(
            bookmarkedFlightNotificationRegistry.unregister(flight)
                .subscribeOnIO()
                .observeOnMain()
                .doOnSubscribe { almostComplete?.invoke() }
                .subscribe(
                    {
                        complete?.invoke()
                        Timber.i("Unsubscribed ${flight.flightId} from notifications")
                    },
                    {
                        showNotificationRationale {
                            complete?.invoke()
                        }
                        Timber.e(it, "Failed to unsubscribe notifications for ${flight.flightId}")
                    },
                ),
        )
    }

    private fun updateNotificationSubscription(flight: Flight, enableNotifications: Boolean) {
        // Switching on needs the notification permission. Switching off does not check it.
        if (enableNotifications) {
            val hasPermission = PermissionResult.Granted.from(getPermissionsState(Permission.NOTIFICATION))
            when (hasPermission) {
                is PermissionResult.Denied -> onPermissionDenied(hasPermission.showRationale)

                is PermissionResult.Granted -> {
                    subscribeNotifications(
                        flight,
                        almostComplete = { notificationsEnabled = false },
                        complete = { notificationsEnabled = true },
                    )
                }
            }
        } else {
            unsubscribeNotifications(
                flight,
                almostComplete = { notificationsEnabled = false },
                complete = { notificationsEnabled = true },
            )
        }
    }

    private fun refreshThenFinish() {
        // Finishes with RESULT_OK after the refresh, whether the refresh succeeded or not, because
        // refreshFlightInfo calls back in both cases.
        refreshFlightInfo {
            setResult(RESULT_OK)
            finish()
        }
    }

    fun observeWeatherForFlight(flight: Flight) =
        weatherRepository.observeWeatherForAirport(flight.arrivalAirport.code)

    companion object {
        // The same key is used for the intent extra and the saved-state bundle, and onCreate reads
        // from both.
        private const val KEY_FLIGHT_ID = "KEY_FLIGHT_ID"

        fun buildIntent(context: Context, flight: Flight): Intent {
            // Only the flight's id is passed. The screen loads the flight itself through
            // loadFlight.
            return buildIntentForFlightId(context, flight.flightId)
        }

        fun buildIntentForFlightId(context: Context, flightId: String): Intent {
            return Intent(context, FlightDetailsActivity::class.java).apply {
                putExtra(KEY_FLIGHT_ID, flightId)
            }
        }
    }
}
