/*
 * Hosts the app's main screen: a ViewPager of tab fragments, a connectivity bar at the top, and a
 * Compose bottom area with a contextual message banner, its bottom sheet and the tab bar. Tab
 * selection flows both ways through MainNavigationViewModel. Pager swipes call onTab with a
 * position, and the view model's tab list moves the pager to the selected item. onCreate injects
 * dependencies, handles an incoming view link and a selected-tab extra, asks for missing location
 * and Bluetooth permissions, and registers a Bluetooth state receiver that onDestroy unregisters.
 * The news subscription lives from onResume to onPause and drives the Airport Info tab alert.
 */
package net.dalvetor.mobile.navigation

import app.activity.ActivityHost
import airport.AirportRepository
import analytics.AnalyticsTracker
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.viewpager.widget.ViewPager
import app.theme.LocalViewModelFactory
import app.theme.setThemedComposeViewContent
import bluetooth.BluetoothEnableDialogFragment
import bluetooth.DeviceCapabilities
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valrorio.meridian.location.LocationRequest
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.openUrl
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.permissions.callbacks.PermissionDeniedCallback
import com.jalsanix.permissions.callbacks.PermissionGrantedCallback
import com.jalsanix.permissions.callbacks.RationaleCallback
import com.jalsanix.permissions.callbacks.RationaleContinueBlock
import com.jalsanix.permissions.request.PermissionRequest
import com.jalsanix.permissions.status.PermissionCheck
import config.AppConfig
import contextual.ContextualMessageBanner
import contextual.ContextualMessageBottomSheet
import app.res.attrs.AppComponent
import net.dalvetor.mobile.flight.repository.FlightRepository
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import locationpermission.LocationPermissionRequester
import app.navigation.MainNavigation
import permission.PermissionModule
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.airline.details.AirlineDetailsActivity
import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry
import net.dalvetor.mobile.databinding.ActivityMainNavigationBinding
import net.dalvetor.mobile.generic.connectivity.composable.ConnectivityBar
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.news.NewsFetcher
import net.dalvetor.mobile.presentation.contextual.ContextualMessageViewModel
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel.Link
import net.dalvetor.mobile.presentation.navigation.MainNavigationViewModel
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.presentation.news.model.News
import common.ui.SimplePageChangeListener
import permissions.PermissionRepository
import timber.log.Timber
import user.UserRepository
import viewmodel.ViewModelFactory

class MainNavigationActivity : DataRefreshBindingActivity(R.layout.activity_main_navigation), RationaleCallback,
    PermissionGrantedCallback, PermissionDeniedCallback, LocationPermissionRequester {
    private lateinit var mainNavigationActivityComponent: MainNavigationActivityCallback
    @Inject
    lateinit var mainNavigationTracker: BluetoothTracker
    @Inject
    lateinit var appConfig: AppConfig
    @Inject
    lateinit var bluetoothAvailabilityChecker: DeviceCapabilities
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var eventRelay: com.jakewharton.rxrelay.BehaviorRelay<Any>
    @Inject
    lateinit var bookmarkedFlightNotificationRegistry: BookmarkedFlightNotificationRegistry
    @Inject
    lateinit var permissionRepository: PermissionRepository
    @Inject
    lateinit var appNewsFetcher: NewsFetcher
    @Inject
    lateinit var airportRepository: AirportRepository
    @Inject
    lateinit var flightRepository: FlightRepository
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Binds to the activity's existing content view instead of inflating a new one, so ui is
     * usable only once a content view is set.
     */
    val ui: ActivityMainNavigationBinding by viewBinding(CreateMethod.BIND)
    /**
     * These containers are cleared in onPause but not disposed, so the same containers accept new
     * subscriptions on the next onResume.
     */
    private var subscriptions = rx.subscriptions.CompositeSubscription()
    private var resumeSubscriptions = rx.subscriptions.CompositeSubscription()
    private var disposables = io.reactivex.disposables.CompositeDisposable()
    private var locationRequest: LocationRequest? = null

    /**
     * Both view models are created through the injected factory, so they must not be touched
     * before injectComponent has run.
     */
    private val mainNavigationViewModel: MainNavigationViewModel by viewModels { viewModelFactory }
    private val contextualMessageViewModel: ContextualMessageViewModel by viewModels { viewModelFactory }
    /**
     * Emits Unit on a permission denial, on a grant that finds Bluetooth off, and on each adapter
     * state change. It carries no data, only the fact that something changed.
     */
    private val permissionResultRelay = com.jakewharton.rxrelay.PublishRelay.create<Unit>()

    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context, intent: Intent?) {
            // This string equals BluetoothAdapter.ACTION_STATE_CHANGED. Kotlin's equals on a null
            // String gives false here, so an intent with no action is ignored.
            if (intent?.action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                permissionResultRelay.call(Unit)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate. Both system bars are made
        // transparent, with the dark style, before any content is laid out.
        installSplashScreen()
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )

        super.onCreate(savedInstanceState)

        // Injection runs right after super.onCreate because mainNavigationViewModel, used below
        // for the tab extra, is created through the injected viewModelFactory.
        injectComponent(
            MCOApplication.getAppComponent(this)
        )
        setContentView(R.layout.activity_main_navigation)
        setupConnectivityBar()

        // A view link with the path "/getting-around-mco/terminal-c/" becomes
        // "/getting-around-mco/terminal-c" after trimEnd and opens the terminal map. Any other
        // path is ignored and the activity starts normally.
        if (intent.action == Intent.ACTION_VIEW) {
            when (intent.data?.path?.trimEnd('/')) {
                "/getting-around-mco/terminal-c" -> openTerminalMap()
            }
        }

        // From API 33 the extra is read with the typed getSerializable, and before that with a
        // safe cast. A missing extra, or one of another type, gives null and leaves the tab
        // unchanged.
        val selectedTab = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable(
                    KEY_SELECTED_TAB,
                    MainNavigationTabs::class.java
                )
            } else {
                extras.getSerializable(KEY_SELECTED_TAB) as? MainNavigationTabs
            }
        }
        // Uses the same two-argument onTab call as the SwitchNavigationTab link, unlike the pager
        // listener, which passes only a position.
        selectedTab?.let { mainNavigationViewModel.onTab(it, false) }

        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN only exist from API 31, so they are only checked
        // on that level.
        if (!PermissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION).hasPermission() ||
            !PermissionCheck(this, Manifest.permission.ACCESS_COARSE_LOCATION).hasPermission() ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    (!PermissionCheck(this, Manifest.permission.BLUETOOTH_CONNECT).hasPermission() ||
                    !PermissionCheck(this, Manifest.permission.BLUETOOTH_SCAN).hasPermission()))
        ) {
            // Called with no argument, so the showRationale default declared in
            // LocationPermissionRequester applies.
            requestLocationPermissions()
        }

        // Registered once per onCreate and unregistered in onDestroy, so each activity instance
        // holds exactly one registration.
        registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    /**
     * Runs after onCreate has finished, so ui, the injected fields and the view models are ready
     * when the pager and the bottom Compose area are built.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        setupViewPager(ui.viewPager)
        ui.bottomComposeView.setThemedComposeViewContent {
            val tabs by mainNavigationViewModel.tabs.collectAsState()
            // Keeps the pager on the tab that is currently selected
            LaunchedEffect(mainNavigationViewModel) {
                // indexOfFirst gives -1 when no tab is selected. For example, tabs [A, B*, C] put
                // the pager on item 1, and the pager listener then reports that same position back
                // to onTab.
                mainNavigationViewModel.tabs
                    .mapLatest { tabList -> tabList.indexOfFirst { it.isSelected } }
                    .collectLatest { position ->
                        ui.viewPager.currentItem = position
                    }
            }

            val contextualState by contextualMessageViewModel.state.collectAsState()
            val contextualMessageCoroutineScope = rememberCoroutineScope()
            val contextualMessageSheetState = rememberModalBottomSheetState(true)
            // Local to the composition. The banner's tap sets it to true, and both the sheet's
            // dismiss handler and its link handler reset it.
            var showBottomSheet by remember {
                mutableStateOf(false)
            }
            // The first lambda handles dismissal. The second runs the link's action, if there is
            // one, then awaits hide() before clearing the flag, so the sheet closes with its
            // animation instead of vanishing.
            ContextualMessageBottomSheet(
                {
                    showBottomSheet = false
                },
                { link ->
                    contextualMessageCoroutineScope.launch {
                        link?.let { handleLink(it) }
                        contextualMessageSheetState.hide()
                        showBottomSheet = false
                    }
                },
                contextualState.normalDataOrNull(),
                contextualMessageSheetState,
                showBottomSheet
            )

            Column(Modifier) {
                // No enter or exit fade is used. Only the size change between banner and spacer is
                // animated, over 300 ms, with the content clipped during the transition.
                AnimatedContent(
                    targetState = contextualState.normalDataOrNull(),
                    transitionSpec = {
                        EnterTransition.None togetherWith ExitTransition.None using SizeTransform(true) { _, _ ->
                            tween(300)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                ) { contextualMessageUIModel ->
                    when {
                        // When the state carries no normal data, an empty full-width Spacer takes
                        // the banner's place above the tab bar.
                        contextualMessageUIModel != null -> {
                            ContextualMessageBanner(
                                {
                                    contextualMessageCoroutineScope.launch {
                                        showBottomSheet = true
                                    }
                                },
                                contextualMessageUIModel
                            )
                        }

                        else -> Spacer(modifier = Modifier.fillMaxWidth())
                    }
                }

                // Tab taps go straight to onTab. The resulting tab list change reaches the pager
                // through the LaunchedEffect above.
                MainNavigation(
                    mainNavigationViewModel::onTab,
                    tabs,
                    Modifier.fillMaxWidth()
                )
            }
        }
        // Swipes report only the page index, which is passed to the position overload of onTab.
        ui.viewPager.addOnPageChangeListener(object : SimplePageChangeListener {
            override fun onPageSelected(position: Int) {
                mainNavigationViewModel.onTab(position)
            }
        })

        // Reports once per creation whether Bluetooth is present, permitted and switched off.
        updateTrackerState()
    }

    override fun onResume() {
        super.onResume()
        // Subscribed on each resume and dropped in onPause, so news updates reach the tab alert
        // only while the activity is in the foreground.
        subscribeToNews()
    }

    override fun onPause() {
        super.onPause()

        // clear disposes the current subscriptions but keeps each container usable, which
        // subscribeToNews relies on at the next resume.
        subscriptions.clear()
        disposables.clear()
        resumeSubscriptions.clear()

        // A running location request is cancelled and its reference dropped, so the request does
        // not outlive the pause.
        locationRequest?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        locationRequest = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate. Without this call, the registration
        // would outlive the activity.
        unregisterReceiver(bluetoothStateReceiver)
    }

    fun injectComponent(mcoApplicationComponent: AppComponent) {
        mainNavigationActivityComponent = mcoApplicationComponent.getMainNavigator(
            PermissionModule(),
            ActivityHost(this)
        )

        mainNavigationActivityComponent.onMainNavigationActivity(this)
    }

    /**
     * Builds a single request for location and Bluetooth permissions, adding BLUETOOTH_SCAN from
     * API 31. This activity receives the grant and deny callbacks, and receives the rationale
     * callback only when showRationale is true.
     */
    override fun requestLocationPermissions(showRationale: Boolean) {
        val permissionRequest = PermissionRequest.Builder()
        if (showRationale) {
            permissionRequest.withRationaleCallback(this)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionRequest.forPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            )
        } else {
            permissionRequest.forPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            )
        }
        permissionRequest
            .withActivity(this)
            .withGrantedCallback(this)
            .withDeniedCallback(this)
            .build()
            .perform()
    }

    /**
     * Permanent and one-time denials emit the same Unit.
     */
    override fun onPermissionDenied(permanent: Boolean) {
        permissionResultRelay.call(Unit)
    }

    override fun onPermissionGranted() {
        // Opens the enable dialog only when the device has BLE, the Bluetooth permission is held
        // and the adapter is off. If Bluetooth is already on, nothing is emitted.
        if (bluetoothAvailabilityChecker.hasBle() && bluetoothAvailabilityChecker.hasBlePermission() && !bluetoothAvailabilityChecker.isBluetoothEnabled()) {
            showBluetoothEnableDialog()
            permissionResultRelay.call(Unit)
        }
    }

    override fun onShowRationale(
        afterPermissionDeny: Boolean,
        continueBlock: RationaleContinueBlock
    ) {
        // Before any denial, shows a one-button dialog and continues the request when it is
        // dismissed, by OK or by back. After a denial, nothing is shown and continueRequest is
        // never called.
        if (!afterPermissionDeny) {
            AlertDialog
                .Builder(this)
                .setMessage(getString(R.string.access_location_and_bluetooth_access_required))
                .setPositiveButton(R.string.ok, null)
                .setOnDismissListener { _ ->
                    continueBlock.continueRequest()
                }
                .show()
        }
    }

    /**
     * Runs for a link chosen in the contextual message sheet. Each Link subtype maps to one
     * action: open a URL, switch tab, open airline details by IATA code, open a map with
     * placemarks, or ask for permissions again without a rationale.
     */
    private fun handleLink(link: Link) {
        when (link) {
            is Link.Url -> {
                openUrl(
                    link.url
                )
            }

            is Link.SwitchNavigationTab -> {
                mainNavigationViewModel.onTab(link.tab, false)
            }

            is Link.AirlineDetails -> {
                startActivity(
                    AirlineDetailsActivity.createIntent(
                        this@MainNavigationActivity,
                        link.iata
                    )
                )
            }

            is Link.MapGateDetails -> {
                startActivity(
                    MapActivity.createIntentWithPlacemarks(
                        this@MainNavigationActivity,
                        link.mapId,
                        link.placemarks.toTypedArray()
                    )
                )
            }

            is Link.AskLocationPermissions -> {
                requestLocationPermissions(false)
            }
        }
    }

    private fun setupConnectivityBar() {
        // ConnectivityBar resolves its view model through LocalViewModelFactory, so the injected
        // factory is provided around it.
        ui.topComposeView.setThemedComposeViewContent {
            CompositionLocalProvider(
                LocalViewModelFactory provides viewModelFactory
            ) {
                ConnectivityBar()
            }
        }
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = MainNavigationPagerAdapter(supportFragmentManager)
        // With the limit equal to the page count, every page fragment stays alive while swiping.
        viewPager.offscreenPageLimit = adapter.count
        viewPager.adapter = adapter
    }

    private fun showBluetoothEnableDialog() {
        // Shown as a tagged fragment through a transaction, and commit applies it asynchronously.
        supportFragmentManager
            .beginTransaction()
            .add(
                BluetoothEnableDialogFragment(),
                "BLUETOOTH_ENABLE_DIALOG_TAG"
            )
            .commit()
    }

    private fun openTerminalMap() {
        // Opens the map with a single placemark whose id is built by joining the location and map
        // ids, the localized level 3 name and the "_MCO" suffix.
        startActivity(
            MapActivity
                .createIntentWithPlacemarks(
                    this@MainNavigationActivity,
                    "YOUR-MERIDIAN-LOCATION-ID",
                    arrayOf(
                        "YOUR-MERIDIAN-LOCATION-ID_YOUR-MERIDIAN-MAP-ID_" + getString(R.string.level_3_name_mco) + "_MCO"
                    )
                )
        )
    }

    private fun subscribeToNews() {
        // Works on the IO scheduler and delivers on main, because updateAirportInfoTab touches the
        // view model. An error is only logged and ends the stream until the next resume.
        appNewsFetcher.observeLatestNews()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe(
                this::updateAirportInfoTab,
                Timber.Forest::e
            )
            .addTo(disposables)
    }

    private fun updateTrackerState() {
        // Uses the same condition as onPermissionGranted. true is tracked only when Bluetooth is
        // present and permitted but switched off.
        if (bluetoothAvailabilityChecker.hasBle() &&
            bluetoothAvailabilityChecker.hasBlePermission() &&
            !bluetoothAvailabilityChecker.isBluetoothEnabled()
        ) {
            mainNavigationTracker.trackBluetoothSelection(true)
        } else {
            mainNavigationTracker.trackBluetoothSelection(false)
        }
    }

    private fun updateAirportInfoTab(news: News?) {
        // A null news item or timestamp is passed as 0 ms, so having no news yet calls
        // hasUnreadNews(0). A true result shows the Airport Info alert; otherwise the alert is
        // hidden.
        if (userRepository.hasUnreadNews(news?.timestampDateTime?.millis ?: 0L)) {
            mainNavigationViewModel.showAlert(MainNavigationTabs.AirportInfo)
        } else {
            mainNavigationViewModel.hideAlert(MainNavigationTabs.AirportInfo)
        }
    }

    companion object {
        /**
         * Shared by createIntent, which writes the tab, and onCreate, which reads it back.
         */
        private const val KEY_SELECTED_TAB = "KEY_SELECTED_TAB"

        fun createIntent(
            context: Context,
            selectedTab: MainNavigationTabs
        ): Intent =
            Intent(context, MainNavigationActivity::class.java).apply {
                // Stored as a Serializable extra, matching the getSerializable read in onCreate.
                putExtra(KEY_SELECTED_TAB, selectedTab)
            }
    }
}
