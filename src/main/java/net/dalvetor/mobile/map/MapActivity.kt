/*
 * Hosts a map screen that loads a map picked by ID from the launching intent, a content URI or
 * saved state, shows details for a selected placemark, and builds and narrates walking or
 * accessible routes to one or more placemarks. On creation it checks location and Bluetooth
 * permissions, registers itself as the map view's listener and enters a loading state. When the
 * map finishes rendering, it either restores the route state or opens the chosen placemark and
 * starts routing to any placemark IDs in the intent. Routing needs a start point: the current
 * location, or a placemark picked on a search screen when location fails or permissions are
 * missing, with that result handled in onActivityResult. The uiState field, set only through
 * applyUiState, decides whether back ends the route or leaves the screen, and lastStepIndex stops
 * narration from repeating a step.
 */
package net.dalvetor.mobile.map

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valrorio.meridian.editor.EditorKey
import com.valrorio.meridian.internal.util.UnitLocale
import com.valrorio.meridian.location.LocationRequest
import com.valrorio.meridian.location.MeridianLocation
import com.valrorio.meridian.location.MeridianOrientation
import com.valrorio.meridian.maps.MapView
import com.valrorio.meridian.maps.Marker
import com.valrorio.meridian.maps.directions.DirectionsSource
import com.valrorio.meridian.maps.directions.Route
import com.valrorio.meridian.maps.directions.TransportType
import com.valrorio.meridian.search.DirectionsStartSearchResult
import com.valrorio.meridian.search.SearchActivity
import com.jakewharton.rxrelay.PublishRelay
import com.jalsanix.m2extensions.library.openUrl
import com.jalsanix.m2extensions.library.showToast
import com.jalsanix.m2log.M2Log
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.permissions.callbacks.PermissionDeniedCallback
import com.jalsanix.permissions.callbacks.PermissionGrantedCallback
import com.jalsanix.permissions.callbacks.RationaleCallback
import com.jalsanix.permissions.callbacks.RationaleContinueBlock
import com.jalsanix.permissions.request.PermissionRequest
import com.jalsanix.permissions.status.PermissionCheck
import common.ui.LOG_TAG
import app.res.attrs.AppComponent
import app.repository.maps.MapRepository
import app.placemark.PlacemarkSource
import app.activity.ActivityHost
import app.di3.MarkdownModule
import bluetooth.DeviceCapabilities
import bluetooth.BluetoothEnableDialogFragment
import tts.Speaker
import logging.ErrorLogger
import mapstate.ErrorState
import mapstate.LoadingState
import mapstate.MapUiState
import mapstate.RouteState
import mapuri.MapUriResult
import locationpermission.LocationPermissionRequester
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityMapBinding
import net.dalvetor.mobile.directions.CheckableTintButton
import net.dalvetor.mobile.directions.RouteProvider
import net.dalvetor.mobile.domain.map.model.Map
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import net.dalvetor.mobile.map.model.PlacemarkDetailsViewModel
import net.dalvetor.mobile.whereis.MapSectionsPresenter
import net.dalvetor.mobile.whereis.PlacemarkSearchActivity
import net.dalvetor.mobile.whereis.WhereIsAnalyticsTracker
import rx.Observable
import rx.Subscription

/**
 * Serves as the map view's map, marker and directions listener and as the target of its own
 * permission callbacks; overrides that only call super keep the inherited behavior of those
 * interfaces.
 */
class MapActivity :
        DataRefreshBindingActivity(R.layout.activity_map),
        PlacemarkDetailsListener,
        NoOpMapEventListener,
        NoOpMarkerEventListener,
        NoOpDirectionsEventListener,
        RationaleCallback,
        PermissionGrantedCallback,
        PermissionDeniedCallback,
    LocationPermissionRequester {

    /**
     * The map shown now. It is replaced from the intent, saved state, a URI, the map chooser, a
     * tapped marker or a search result, and it is written out in onSaveInstanceState.
     */
    private var mapId: String = ID_MAIN_MAP
    /**
     * The placemark whose details open once the map renders. Null means none, and routing then
     * falls back to the placemark ID list in the intent.
     */
    private var placemarkId: String? = null

    @Inject lateinit var placemarkRepository: PlacemarkSource
    @Inject lateinit var mapRepository: MapRepository
    /**
     * Supplies route observables for a single placemark or a list of them.
     */
    @Inject lateinit var directionsProvider: RouteProvider
    @Inject lateinit var mapTracker: WhereIsSearchAnalytics
    @Inject lateinit var whereIsTracker: WhereIsAnalyticsTracker
    @Inject lateinit var markyMark: MarkyMark<View>
    /**
     * Read in onPermissionGranted to decide whether to offer turning Bluetooth on.
     */
    @Inject
    lateinit var bluetoothAvailabilityChecker: DeviceCapabilities

    /**
     * Speaks step announcements. It is stopped when accessible mode is turned off and shut down in
     * onDestroy.
     */
    @Inject lateinit var directionsNarrator: Speaker

    /**
     * Kept so onPause can unsubscribe from a route request that is still running.
     */
    private var routeSubscription: Subscription? = null
    /**
     * The last state passed to applyUiState; onBackPressed checks it for RouteState.
     */
    private var uiState: MapUiState? = null
    /**
     * The pending current-location request; onPause cancels it and clears this field.
     */
    private var locationRequest: LocationRequest? = null
    /**
     * Index of the last step spoken aloud. It is null when nothing has been announced since
     * directions were last closed, so the first step of a new route is always spoken.
     */
    private var lastStepIndex: Int? = null
    /**
     * The start point picked on the search screen. Once set, rerouting after an accessibility
     * change reuses it instead of asking for the location again.
     */
    private var directionsSource: DirectionsSource? = null
    /**
     * Lazy because it needs the bound map view, which exists only after the layout is set.
     */
    private val mapController: PlacemarkFocusController by lazy { PlacemarkFocusController(ui.mapView) }
    private val accessibleToggle: CheckableTintButton by lazy { CheckableTintButton(this) }
    /**
     * When true, route steps are spoken aloud. It starts on, and setAccessibleMode keeps it in
     * step with the toggle button.
     */
    private var accessibleMode = true

    /**
     * Emits Unit on Bluetooth state changes and on permission results, for anything that
     * subscribes.
     */
    private val permissionRelay: PublishRelay<Unit> = PublishRelay.create()
    /**
     * Forwards only ACTION_STATE_CHANGED broadcasts. A null intent or action makes the nullable
     * equals return false, so nothing is emitted.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(con: Context?, intent: Intent?) {
            if (intent?.action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                permissionRelay.call(Unit)
            }
        }
    }

    /**
     * Binds to the view already inflated from the layout passed to the superclass constructor.
     */
    private val ui: ActivityMapBinding by viewBinding(ActivityMapBinding::class.java, CreateMethod.BIND)

    private fun injectDependencies(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent.getMarkdownRenderer(ActivityHost(this), MarkdownModule())
            .injectMapActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection comes first because later steps in onCreate read mapRepository and the
        // narrator.
        injectDependencies(MCOApplication.getAppComponent(this))

        //region permissions check and ble init
        val locationPermissionGranted = PermissionCheck(this, Manifest.permission.ACCESS_FINE_LOCATION).hasPermission()
        val coarseLocationPermissionGranted = PermissionCheck(this, Manifest.permission.ACCESS_COARSE_LOCATION).hasPermission()
        val bleConnectPermissionGranted = PermissionCheck(this, Manifest.permission.BLUETOOTH_CONNECT).hasPermission()
        val bleScanPermissionGranted = if (SDK_INT >= Build.VERSION_CODES.S) {
            PermissionCheck(this, Manifest.permission.BLUETOOTH_SCAN).hasPermission()
        } else true

        // Both location permissions are required for location to count as granted.
        val locGranted = locationPermissionGranted && coarseLocationPermissionGranted
        // Below API 31 Bluetooth needs no runtime permission here, so it counts as granted.
        val bleGranted = if (SDK_INT >= Build.VERSION_CODES.S) {
            bleConnectPermissionGranted && bleScanPermissionGranted
        } else {
            // BLUETOOTH_CONNECT only exists from API 31.
            true
        }

        // Any missing permission starts the request flow. Only when everything is granted does it
        // check whether the adapter is off and offer to enable it; a device without an adapter
        // skips the dialog.
        if (!locGranted || !bleGranted) {
            requestLocationPermissions()
        } else {
            val bluetoothManager = getSystemService(BluetoothManager::class.java)
            val adapter = bluetoothManager?.adapter
            if (null != adapter && !adapter.isEnabled) {
                showBluetoothEnableDialog()
            }
        }
        //endregion

        val curIntent = when (savedInstanceState) {
            // A fresh launch prefers a map URI over intent extras, and an unparseable URI yields
            // null so the extras are used. After recreation the saved bundle wins, so a map or
            // placemark picked later survives rotation.
            null ->
                intent.data?.let { parseContentUri(it) } ?: intent.extras
            else ->
                savedInstanceState
        }

        // With no bundle at all, the defaults remain: the main map and no placemark. A bundle
        // without KEY_MAP_ID also falls back to the main map.
        curIntent?.let {
            mapId = it.getString(KEY_MAP_ID, ID_MAIN_MAP)
            placemarkId = it.getString(KEY_PLACEMARK_ID)
        }

        setupStatusBar()
        setupSearchBar()

        // The app key has to be set first because the map key below is derived from
        // ui.mapView.appKey.
        ui.mapView.setAppKey(EditorKey.forApp(MERIDIAN_APP_KEY))
        ui.mapView.setMapKey(EditorKey.forMap(mapId, ui.mapView.appKey))
        // These registrations are undone in onDestroy.
        ui.mapView.setDirectionsEventListener(this)
        ui.mapView.setMarkerEventListener(this)
        ui.mapView.setMapEventListener(this)

        // The filter bar shows only the current map's name and opens the map chooser when tapped.
        // An unknown mapId leaves the text as laid out.
        ui.filterBinding.filterLabel.visibility = View.GONE
        val currentMap = mapRepository.getMap(mapId)
        currentMap?.let { ui.filterBinding.filterValue.text = it.name }
        ui.filterBinding.filterValue.setOnClickListener { showMapChooser() }

        // The compass is looked up inside the map view's own layout and may be absent, hence the
        // safe call.
        val compassView = ui.mapView.findViewById<ImageView>(R.id.compass_image)
        compassView?.setColorFilter(ContextCompat.getColor(
            compassView.context,
            R.color.mco_blue
        ), PorterDuff.Mode.SRC_IN)

        // The narration toggle is added only if this container exists in the map view.
        // setAccessibleMode then syncs the button with the initial flag.
        val layout = ui.mapView.findViewById<LinearLayout>(R.id.directions_narration_toggle_layout)
        layout?.run {
            addView(accessibleToggle)

            accessibleToggle.setOnClickListener { setAccessibleMode(!accessibleMode) }
            setAccessibleMode(accessibleMode)
        }

        // The loading state stays until a map callback or a route result replaces it.
        applyUiState(LoadingState())
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Both the layout's back arrow and the action bar home button go through onBackPressed, so
        // either one ends an active route before leaving.
        ui.backButton.setOnClickListener { onBackPressed() }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
            setHomeButtonEnabled(true)
            title = null
        }
    }

    /**
     * These two keys are read back in onCreate when savedInstanceState is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_MAP_ID, mapId)
        outState.putString(KEY_PLACEMARK_ID, placemarkId)
    }

    /**
     * Listeners are cleared before super so that no map callback reaches the activity being
     * destroyed. The narrator is shut down here and is not used again.
     */
    override fun onDestroy() {
        ui.mapView.setDirectionsEventListener(null)
        ui.mapView.setMarkerEventListener(null)
        ui.mapView.setMapEventListener(null)
        directionsNarrator.shutdown()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ui.mapView.onResume()
    }

    /**
     * Stops route and location work when the screen leaves the foreground. onResume does not
     * restart them, so a route or location result that was still pending is not delivered.
     */
    override fun onPause() {
        super.onPause()
        ui.mapView.onPause()

        routeSubscription?.apply { unsubscribe() }
        locationRequest?.apply { if(isRunning) cancel() }
        locationRequest = null
    }

    /**
     * During a route, back asks the map view to end directions instead of leaving.
     * onDirectionsClosed then moves the state out of RouteState, so the next back press leaves the
     * screen.
     */
    override fun onBackPressed() {
        when (uiState) {
            is RouteState -> ui.mapView.onEndButtonClick()
            else -> super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupStatusBar() {
        // The dark status bar icons set below rely on this background color being light.
        @Suppress("DEPRECATION")
        window.statusBarColor = resources.getColor(R.color.status_bar_background, theme)
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightStatusBars = true
    }

    /**
     * The search field cannot take focus, so a tap opens the placemark search screen instead of
     * the keyboard.
     */
    private fun setupSearchBar() {
        ui.searchBinding.backButton.visibility = View.VISIBLE
        ui.searchBinding.backButton.setOnClickListener { onBackPressed() }
        ui.searchBinding.searchInput.isFocusable = false
        ui.searchBinding.searchInput.setOnClickListener { launchPlacemarkSearch(it) }
        ui.searchBinding.searchInput.requestFocus()
        ui.searchBinding.clearButton.setOnClickListener { ui.searchBinding.searchInput.text.clear() }
    }

    @SuppressLint("RestrictedApi")
    private fun launchPlacemarkSearch(view: View) {
        val intent = Intent(view.context, PlacemarkSearchActivity::class.java)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            this,
            ui.searchBinding.searchLayout,
            "placemark_search_transition"
        )
        // The result comes back in onActivityResult under REQUEST_CODE_SEARCH, carrying the chosen
        // map and placemark.
        startActivityForResult(intent, REQUEST_CODE_SEARCH, options.toBundle())
    }

    /**
     * MapSectionsPresenter listener to be executed if a map is selected.
     */
    private fun selectMap(meridianMap: net.dalvetor.mobile.domain.map.model.Map?) {
        // Selecting the map already shown does nothing. Otherwise the label, map key and analytics
        // are updated, and the placemark is cleared because it belonged to the previous map.
        meridianMap?.let {
            if (it.id != mapId) {
                mapId = it.id
                ui.filterBinding.filterValue.text = it.name
                placemarkId = null

                // Assigning a new key makes the map view load the chosen map, and onMapLoadFinish
                // then refreshes the label.
                ui.mapView.mapKey = EditorKey.forMap(mapId, ui.mapView.appKey)

                mapTracker.trackFilter(mapId)
            }
        }
    }

    //region Directions related methods
    private fun setAccessibleMode(enabled: Boolean) {
        // Turning narration off also cuts off any announcement currently being spoken.
        accessibleToggle.setChecked(enabled)
        if (!enabled) directionsNarrator.stop()
        accessibleMode = enabled
    }

    /**
     * Joins the step's distance text and its instruction with a newline. Either part is empty when
     * the route or its steps are missing.
     */
    private fun buildStepAnnouncement(mapView: MapView, step: Int) =
            getStepDistanceText(mapView, step) + "\n" + getStepInstructions(mapView, step)

    /**
     * An empty list, for example when none of the IDs is found, shows an error toast and requests
     * no route.
     */
    private fun routeToPlacemarks(source: DirectionsSource, placemarks: List<Placemark>) {
        if (placemarks.isEmpty()) {
            showToast(R.string.error_loading_directions)
            return
        }

        // The transport type is read on every request, so a change to the accessible paths setting
        // affects the next route.
        val routesObservable = directionsProvider.getRoutes(placemarks, source, getTransportType())
        subscribeToRoute(routesObservable)
    }

    /**
     * The spread operator passes the array as individual vararg keys.
     */
    private fun findPlacemarksByIds(updateKeys: Array<String>) = placemarkRepository.findByKeys(*updateKeys)

    /**
     * When the map view reports accessible paths as enabled, accessible routes are used; otherwise
     * walking routes.
     */
    private fun getTransportType(): TransportType =
            when (MapView.isAccessible(this)) {
                true -> TransportType.ACCESSIBLE
                else -> TransportType.WALKING
            }

    private fun routeToPlacemark(source: DirectionsSource, placemark: Placemark?) {
        // Loading is shown first. With a null placemark no request is made and the loading state
        // stays.
        applyUiState(LoadingState())

        placemark?.let {
            val routeObservable = directionsProvider.getRoute(it, source, getTransportType()).toObservable()
            subscribeToRoute(routeObservable)
        }
    }

    /**
     * On success the route is put on the map and the screen enters RouteState. On failure it
     * enters ErrorState and the error is logged. The field holds only the latest subscription.
     */
    private fun subscribeToRoute(routeObservable: Observable<Route>) {
        routeSubscription = routeObservable.subscribe({
            ui.mapView.route = it
            applyUiState(RouteState())
        }, {
            applyUiState(ErrorState())
            M2Log.e(LOG_TAG, "Failed to request a route: ", it)
        })
    }

    /**
     * Falls back to an empty string when the route, its steps or the instruction is missing.
     */
    private fun getStepInstructions(mapView: MapView, step: Int) =
        mapView.route?.steps?.get(step)?.instructions ?: ""

    /**
     * Metric locales format meters directly, while other locales convert first with UnitLocale.
     * The plural form is chosen from the value truncated by toInt, so 1.7 picks the form for 1
     * while 1.7 itself is passed as the format argument.
     */
    private fun getStepDistanceText(mapView: MapView, step: Int): String =
            mapView.route?.steps?.get(step)
                    ?.let { it.updatingDistance }
                    ?.let {
                        when (UnitLocale.getDefault()) {
                            UnitLocale.Metric -> mapView.resources.getQuantityString(R.plurals.directions_distance_in_meters, it.toInt(), it)
                            else -> {
                                val distance = UnitLocale.metersToDefaultDistanceMeasure(it)
                                mapView.resources.getQuantityString(R.plurals.directions_distance_in_feet, distance.toInt(), distance)
                            }
                        }
                    }.orEmpty()
    //endregion

    //region Map view event listener methods
    override fun onOrientationUpdated(orientation: MeridianOrientation?) =
        super.onOrientationUpdated(orientation)

    override fun markerForSelectedMarker(marker: Marker): Marker =
        super.markerForSelectedMarker(marker)

    override fun onMapLoadStart() {
        super.onMapLoadStart()
    }

    override fun onMapLoadFail(throwable: Throwable) {
        // Any map load failure shows a dialog, and its OK button closes the screen.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.error_something_went_wrong))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                finish()
            }.show()
    }

    override fun onMapRenderFinish() {
        // With no route on the map, this render ends loading, opens the selected placemark's
        // details and routes to any placemark IDs in the intent. With a route already present, it
        // only restores RouteState.
        if(ui.mapView.route == null) {
            applyUiState(ErrorState())
            showSelectedPlacemark()
            routeFromIntentPlacemarks()
        } else {
            applyUiState(RouteState())
        }
    }

    override fun onMapTransformChange(matrix: Matrix?) = super.onMapTransformChange(matrix)

    override fun onLocationUpdated(location: MeridianLocation?) = super.onLocationUpdated(location)

    override fun onPlacemarksLoadFinish() = super.onPlacemarksLoadFinish()

    override fun onMapLoadFinish() {
        // Re-reads the name for whichever map key the view actually loaded, so the label follows
        // maps switched through search results or marker taps.
        ui.mapView.mapKey?.id?.let { key ->
            mapRepository.getMap(key)?.let {
                ui.filterBinding.filterValue.text = it.name
            }
        }
    }

    /**
     * Select marker click callback.
     */
    override fun onMarkerSelect(marker: Marker?): Boolean {
        // Returns true in every case, including a null marker.
        if (marker == null) {
            return true
        }

        // A marker linked to a placemark updates both IDs, which may switch mapId to that
        // placemark's parent map, and opens its details. A marker without a placemark changes
        // nothing.
        ui.mapView.getAssociatedPlacemark(marker)?.run {
            placemarkId = key.id
            mapId = key.parent.id
            showSelectedPlacemark()
        }
        return true
    }

    override fun onMarkerDeselect(marker: Marker?): Boolean = super.onMarkerDeselect(marker)

    override fun markerForPlacemark(placemark: com.valrorio.meridian.editor.Placemark?): Marker? =
        super.markerForPlacemark(placemark)

    override fun onCalloutClick(marker: Marker?): Boolean = super.onCalloutClick(marker)
    //endregion

    //region Directions event listener methods
    /**
     * Navigate to the selected POI clicked callback.
     */
    override fun onDirectionsClicked(placemark: Placemark) {
        // Directions from the details sheet start at the current location. If that is unavailable,
        // the search screen opens and routing continues in the FETCH_LOCATION_FROM_SEARCH branch
        // of onActivityResult.
        applyUiState(LoadingState())
        whereIsTracker.trackPoiDirections(placemark.displayName)

        requestLocationThen(REQUEST_CODE_FETCH_LOCATION_FROM_SEARCH) { location ->
            routeToPlacemark(
                DirectionsSource.forMapPoint(location.mapKey, location.point),
                placemark
            )
        }
    }

    override fun onWebsiteClicked(websiteUrl: String?, placemarkName: String) {
        // The tap is tracked even when there is no URL to open.
        whereIsTracker.trackPoiWebsite(placemarkName)

        websiteUrl?.run {
            openUrl(this)
        }
    }

    override fun onCallClicked(phoneNumber: String?, placemarkName: String) {
        whereIsTracker.trackPoiPhone(placemarkName)

        phoneNumber?.run {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            val dial = Intent(Intent.ACTION_DIAL)
            dial.data = Uri.parse("tel:" + this)

            startActivity(dial)
        }
    }

    override fun onDirectionsStart(): Boolean {
        // Speaks step 0 when directions start, unless step 0 was already the last one announced.
        // Returns false in every case.
        if (accessibleMode) {
            when(lastStepIndex) {
                0 -> { /* Already sent, no need to repeat */ }
                else -> {
                    directionsNarrator.speak(buildStepAnnouncement(ui.mapView, 0))
                    lastStepIndex = 0
                }
            }
        }

        return false
    }

    override fun onDirectionsClosed(): Boolean {
        // Leaves RouteState and forgets the last spoken step so the next route is announced from
        // its start. The intent is replaced with one holding only mapId, which drops any placemark
        // ID list so a later render does not start routing again.
        applyUiState(ErrorState())
        lastStepIndex = null
        intent = createIntent(this, mapId)
        return false
    }

    override fun onUseAccessiblePathsChange() {
        // Recomputes the route with the new accessible setting. A selected placemark that still
        // exists takes priority; otherwise the intent's ID list is used. Either way, a start point
        // from an earlier search is reused, and the current location is requested only when there
        // is none.
        super.onUseAccessiblePathsChange()

        val currentPlacemarkId = placemarkId
        if (currentPlacemarkId != null) {
            val placemark = findPlacemark(mapId, currentPlacemarkId)
            if (placemark != null) {
                val source = directionsSource
                if (source != null) {
                    routeToPlacemark(source, placemark)
                } else {
                    requestLocationThen(REQUEST_CODE_RELAUNCH_DIRECTIONS_FROM_SEARCH) { location ->
                        routeToPlacemark(
                            DirectionsSource.forMapPoint(location.mapKey, location.point),
                            placemark
                        )
                    }
                }
                return
            }
        }

        // An intent without the list yields an empty array, which routeToPlacemarks turns into an
        // error toast.
        val updatedPlacemarks = findPlacemarksByIds(intent.getStringArrayExtra(KEY_PLACEMARK_ID_LIST) ?: emptyArray<String>())

        val source = directionsSource
        if (source != null) {
            routeToPlacemarks(source, updatedPlacemarks)
        } else {
            requestLocationThen(REQUEST_CODE_RELAUNCH_DIRECTIONS_FROM_SEARCH) { location ->
                routeToPlacemarks(
                    DirectionsSource.forMapPoint(location.mapKey, location.point),
                    updatedPlacemarks
                )
            }
        }
    }

    override fun onDirectionsReroute() {
        super.onDirectionsReroute()
    }

    /**
     * Moved to step event listener.
     */
    override fun onRouteStepIndexChange(index: Int): Boolean {
        // Example: moving from step 2 to step 3 speaks step 3 and stores 3, while a repeated
        // callback for 3 stays silent. While accessible mode is off nothing is spoken and
        // lastStepIndex is not updated. Returns false in every case.
        if (accessibleMode) {
            when(lastStepIndex) {
                index -> { /* Already sent, no need to repeat */ }
                else -> {
                    directionsNarrator.speak(buildStepAnnouncement(ui.mapView, index))
                    lastStepIndex = index
                }
            }
        }

        return false
    }

    override fun onDirectionsError(e: Throwable?): Boolean = super.onDirectionsError(e)
    override fun onDirectionsClick(marker: Marker?): Boolean = super.onDirectionsClick(marker)
    //endregion

    //region Placemark details view methods
    private fun showPlacemarkDetails(placemark: Placemark) {
        // Reuses a details sheet already attached under the tag, so a new selection updates the
        // open sheet rather than stacking another. The sheet is shown only if it is not yet added.
        var detailsFragment = supportFragmentManager.findFragmentByTag(PLACEMARK_DETAILS_FRAGMENT_TAG)
                ?: PlacemarkDetailsFragment()

        if (detailsFragment is PlacemarkDetailsFragment) {
            detailsFragment.placemarkDetailsViewModel = PlacemarkDetailsViewModel(placemark, markyMark)
            detailsFragment.listener = this
            // When the sheet's view goes away, the controller focuses the placemark using the
            // height from getBottomSheetHeight. When the dialog is dismissed, the controller
            // restores the placemark.
            detailsFragment.onViewDismissed = { mapController.focusPlacemark(placemark, getBottomSheetHeight(it)) }
            detailsFragment.onDialogDismissed = { mapController.restorePlacemark(placemark) }
            if (!detailsFragment.isAdded) {
                detailsFragment.show(supportFragmentManager,
                        PLACEMARK_DETAILS_FRAGMENT_TAG)
            }
        }
    }

    /**
     * The height is capped at the placemark_details_min_height dimension. Example: with a 300 px
     * cap, a 900 px sheet gives 300 and a 200 px sheet gives 200.
     */
    private fun getBottomSheetHeight(bottomSheetView: View): Float {
        val maxSheetHeight = bottomSheetView.context.resources
                .getDimension(R.dimen.placemark_details_min_height)

        return Math.min(bottomSheetView.height.toFloat(), maxSheetHeight)
    }

    /**
     * Lists all maps with mapId marked as current, and a pick is routed through selectMap.
     */
    private fun showMapChooser() = MapSectionsPresenter().apply {
        loadMaps(mapRepository.getMaps(), mapId)
        setOnSelectionListener {
            selectMap(it)
        }
    }.show(supportFragmentManager, null)

    private fun showBluetoothEnableDialog() {
        // Added by tag through a fragment transaction rather than shown directly.
        supportFragmentManager.beginTransaction().add(BluetoothEnableDialogFragment(), BLUETOOTH_ENABLE_DIALOG_TAG)
            .commit()
    }

    /**
     * Does nothing when no placemark is selected or when the repository cannot find it on the
     * current map.
     */
    private fun showSelectedPlacemark() {
        val placemark = placemarkId?.let { findPlacemark(mapId, it) }
        if (placemark != null) {
            showPlacemarkDetails(placemark)
        }
    }

    /**
     * The repository takes the placemark ID first and the map ID second.
     */
    private fun findPlacemark(mapId: String, placemarkId: String): Placemark? =
            placemarkRepository.findPlacemark(placemarkId, mapId)

    //endregion

    //region Managing UI state
    private fun applyUiState(newUiState: MapUiState?) {
        // Records the state before rendering, so a null clears uiState and renders nothing. Each
        // state draws itself across the map view, search bar, header, overlay and filter bar.
        this.uiState = newUiState

        newUiState?.render(ui.mapView,
            ui.searchBinding.root,
            ui.headerLayout,
            ui.overlayFrame,
            ui.filterBinding.root)
    }
    //endregion

    //region Utility methods
    /**
     * Requests the user's current location and invokes the given code block with it.
     *
     * Without the needed permissions, or when the location can't be determined, the search
     * screen is opened for a result with the given request code instead.
     */
    private fun requestLocationThen(requestCode: Int, block: (MeridianLocation) -> Unit) {
        // Only fine location and, from API 31, Bluetooth scan are checked here. If either is
        // denied, the search screen opens to pick a start point, and its result returns under
        // requestCode.
        val locPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val blePermissionCheck = if (SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN)
        } else PackageManager.PERMISSION_GRANTED

        if (locPermissionCheck == PackageManager.PERMISSION_DENIED
            || blePermissionCheck == PackageManager.PERMISSION_DENIED) {
            val intent = SearchActivity.createIntent(this, EditorKey(MERIDIAN_APP_KEY))
            startActivityForResult(intent, requestCode)
        } else {
            applyUiState(LoadingState())

            // The request is stored so onPause can cancel it. On success, loading ends before the
            // block runs.
            locationRequest = LocationRequest.requestCurrentLocation(
                    this,
                    EditorKey(MERIDIAN_APP_KEY),
                    object : LocationRequest.LocationRequestListener {
                        override fun onResult(location: MeridianLocation) {
                            applyUiState(ErrorState())
                            block(location)
                        }

                        override fun onError(error: LocationRequest.ErrorType) {
                            // A location error also falls back to the search screen, under the
                            // same request code as the permission case.
                            applyUiState(ErrorState())
                            ErrorLogger.log("Can't get locations $error")

                            val intent = SearchActivity.createIntent(this@MapActivity, EditorKey(MERIDIAN_APP_KEY))
                            startActivityForResult(intent, requestCode)
                        }
                    }
            )
        }
    }

    private fun routeFromIntentPlacemarks() {
        // Runs only when the intent carries a placemark ID list. Its own request code makes
        // onActivityResult route to the whole list rather than to a single placemark.
        intent.getStringArrayExtra(KEY_PLACEMARK_ID_LIST)?.run {
            requestLocationThen(REQUEST_CODE_FETCH_LOCATION_FROM_CALL_AND_PLAY_FILE) { location ->
                routeToPlacemarks(
                    DirectionsSource.forMapPoint(location.mapKey, location.point),
                    findPlacemarksByIds(this)
                )
            }
        }
    }

    private fun parseContentUri(uri: Uri): Bundle? {
        // Turns a map URI into the same keys that intent extras use. An invalid URI is logged and
        // yields null, so onCreate falls back to the extras.
        val parser = MapUriParser(uri)
        return when(val result = parser.validate()) {
            is MapUriResult.Success -> Bundle().apply {
                putString(KEY_MAP_ID, parser.mapId)
                putString(KEY_PLACEMARK_ID, parser.placemarkId)
            }
            is MapUriResult.Error -> {
                M2Log.e(uri.LOG_TAG, "Failed to parse content Uri", result.throwable)
                null
            }
        }
    }
    //endregion

    override fun requestLocationPermissions(showRationale: Boolean) {
        // Builds one request for both location permissions plus the Bluetooth permissions for the
        // running API level, attaching the rationale callback only when asked. Results arrive in
        // onPermissionGranted or onPermissionDenied.
        val permissionRequest = PermissionRequest.Builder()

        if (showRationale) permissionRequest.withRationaleCallback(this)

        when (SDK_INT >= Build.VERSION_CODES.S) {
            true -> permissionRequest.forPermissions(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,

                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            ))
            else ->  permissionRequest.forPermissions(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,

                Manifest.permission.BLUETOOTH_CONNECT
            ))
        }

        permissionRequest.withActivity(this)
            .withGrantedCallback(this)
            .withDeniedCallback(this)
                .build()
                .perform()
    }

    override fun onPermissionGranted() {
        // After a grant, the Bluetooth dialog appears and the relay fires only when both
        // permission groups are held and Bluetooth is off.
        if(bluetoothAvailabilityChecker.hasLocationPermission()
            && bluetoothAvailabilityChecker.hasBlePermission()
            && !bluetoothAvailabilityChecker.isBluetoothEnabled()) {
            showBluetoothEnableDialog()
            permissionRelay.call(Unit)
        }
    }

    override fun onPermissionDenied(permanent: Boolean) {
        // Every denial, permanent or not, emits on the relay.
        permissionRelay.call(Unit)
    }

    override fun onShowRationale(afterPermissionDeny: Boolean, continueBlock: RationaleContinueBlock) {
        // Before any denial, a dialog explains the request and resumes it once dismissed by any
        // means. After a denial nothing is shown and continueRequest is not called.
        when (afterPermissionDeny) {
            true -> Unit
            false -> AlertDialog.Builder(this)
                .setMessage(getString(R.string.permission_all_denied_message))
                .setPositiveButton(com.jalsanix.permissions.R.string.allow, null)
                .setOnDismissListener { continueBlock.continueRequest() }
                .show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed result leaves loading through ErrorState, whatever the request
        // code.
        when (resultCode == RESULT_OK) {
            false -> applyUiState(ErrorState())
            true -> {
                data?.run {
                    // From API 33 the typed getSerializableExtra is used; older levels cast
                    // instead. A missing or wrong-typed extra skips only this update, so a start
                    // point from an earlier search stays in directionsSource.
                    val extra = when(SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        true -> getSerializableExtra(SearchResultKey, DirectionsStartSearchResult::class.java)
                        false -> getSerializableExtra(SearchResultKey) as? DirectionsStartSearchResult
                    } ?: return@run
                    // The placemark picked on the search screen becomes the route's start point.
                    directionsSource = DirectionsSource.forPlacemarkKey(extra.placemark.key)
                }

                when (requestCode) {
                    // Also receives results requested with
                    // REQUEST_CODE_RELAUNCH_DIRECTIONS_FROM_SEARCH, since both codes are 1. It
                    // routes to the selected placemark if there is one, otherwise to the intent's
                    // ID list. Without a start point nothing is requested.
                    REQUEST_CODE_FETCH_LOCATION_FROM_SEARCH -> {
                        directionsSource?.run {
                            val currentPlacemarkId = placemarkId
                            if (currentPlacemarkId != null) {
                                val placemark = findPlacemark(mapId, currentPlacemarkId)
                                routeToPlacemark(this, placemark)
                            } else {
                                routeToPlacemarks(this, findPlacemarksByIds(intent.getStringArrayExtra(KEY_PLACEMARK_ID_LIST) ?: emptyArray<String>()))
                            }
                        }
                    }
                    REQUEST_CODE_FETCH_LOCATION_FROM_CALL_AND_PLAY_FILE -> {
                        // Reads the list from the activity's intent, not from the result data.
                        val updateKeys = intent.getStringArrayExtra(KEY_PLACEMARK_ID_LIST) ?: emptyArray<String>()

                        directionsSource?.run {
                            routeToPlacemarks(this, findPlacemarksByIds(updateKeys))
                        }
                    }
                    REQUEST_CODE_SEARCH -> {
                        with(data) {
                            // Without result data, the main map is chosen with no placemark.
                            mapId = this?.getStringExtra(SEARCH_PLACEMARK_RESULT_MAP) ?: ID_MAIN_MAP
                            placemarkId = this?.getStringExtra(SEARCH_PLACEMARK_RESULT_PLACEMARK)
                        }
                        // Clearing the key when the map is unchanged makes the assignment below a
                        // real change of key, even though the same map is set again.
                        if (ui.mapView.mapKey.id == mapId) {
                            ui.mapView.mapKey = null
                        }

                        val key = EditorKey.forMap(mapId, MERIDIAN_APP_KEY)
                        ui.mapView.mapKey = key
                    }
                }
            }
        }
    }

    companion object {
        /**
         * These keys are shared by intent extras, saved state and bundles parsed from URIs.
         */
        private const val KEY_MAP_ID = "KEY_MAP_ID"
        private const val KEY_PLACEMARK_ID = "KEY_PLACEMARK_ID"
        private const val KEY_PLACEMARK_ID_LIST = "KEY_PLACEMARK_ID_LIST"
        private const val ID_MAIN_MAP = "4813734383976448"
        private const val MERIDIAN_APP_KEY = "YOUR_MERIDIAN_APP_KEY"
        private const val PLACEMARK_DETAILS_FRAGMENT_TAG = "FRAGMENT_TAG_DETAILS"
        private const val BLUETOOTH_ENABLE_DIALOG_TAG = "BLUETOOTH_ENABLE_DIALOG_TAG"
        private const val SEARCH_PLACEMARK_RESULT_MAP = "SEARCH_PLACEMARK_RESULT_MAP "
        private const val SEARCH_PLACEMARK_RESULT_PLACEMARK = "SEARCH_PLACEMARK_RESULT_PLACEMARK"
        private const val SearchResultKey = "meridian.SearchResultKey"

        /**
         * Request codes for search screen results. Value 1 is shared by the first directions
         * request and by rerouting.
         */
        private const val REQUEST_CODE_FETCH_LOCATION_FROM_SEARCH = 1
        private const val REQUEST_CODE_RELAUNCH_DIRECTIONS_FROM_SEARCH = 1
        private const val REQUEST_CODE_FETCH_LOCATION_FROM_CALL_AND_PLAY_FILE = 2
        private const val REQUEST_CODE_SEARCH = 3

        /**
         * An intent for a map with an optional selected placemark; onCreate reads both keys.
         */
        fun createIntent(context: Context, mapId: String = ID_MAIN_MAP, placemarkId: String? = null): Intent {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(KEY_MAP_ID, mapId)
            intent.putExtra(KEY_PLACEMARK_ID, placemarkId)
            return intent
        }

        /**
         * Adds a placemark ID list that is routed to once the map renders and a start point is
         * known from the current location or a search.
         */
        fun createIntentWithPlacemarks(context: Context, mapId: String = ID_MAIN_MAP, placemarks: Array<String>): Intent {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(KEY_MAP_ID, mapId)
            intent.putExtra(KEY_PLACEMARK_ID_LIST, placemarks)
            return intent
        }

        /**
         * Puts the same extras as createIntentWithPlacemarks, but mapId has no default.
         */
        fun createRouteIntent(context: Context, mapId: String, placemarks: Array<String>): Intent {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(KEY_MAP_ID, mapId)
            intent.putExtra(KEY_PLACEMARK_ID_LIST, placemarks)
            return intent
        }
    }
}
