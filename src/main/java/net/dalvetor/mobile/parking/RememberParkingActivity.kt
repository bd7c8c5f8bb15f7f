/*
 * Lets the user choose a parking spot step by step (area, then level, then row) and then save it
 * or remove it. When the screen resumes with no spot chosen, it subscribes to the stored parking
 * location. Each choice builds a new CarParkingLocation and passes it through setParkingLocation,
 * which rebuilds a RememberParkingViewModel and redraws the buttons. Each list of choices is
 * fetched on the IO scheduler and observed on the main thread. The list then opens a picker dialog
 * whose callback feeds the next choice. All subscriptions share one CompositeDisposable that is
 * cleared in onStop, and each user action also sends a tracking call.
 */
package net.dalvetor.mobile.parking

import app.res.attrs.AppComponent
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import drawables.TextIconDrawable
import androidx.core.view.WindowInsetsControllerCompat
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Optional
import javax.inject.Inject
import crash.CrashReporter
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityParkingRememberBinding
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLevel
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLocation
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingRow
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingSection
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.parking.model.RememberParkingViewModel
import parking.GetCarParkingAreas
import parking.GetCarParkingLevels
import parking.GetCarParkingSections
import parking.ParkingLocationObserver
import parking.ResetParkingStorage
import parking.SaveParkingLocation
import logging.ErrorLogger

class RememberParkingActivity : DataRefreshBindingActivity(R.layout.activity_parking_remember) {

    /**
     * CreateMethod.BIND binds to the view already inflated from the layout given to the superclass
     * constructor, so no second view tree is created.
     */
    private val ui: ActivityParkingRememberBinding by viewBinding(CreateMethod.BIND)

    /**
     * All injected fields are lateinit and throw if read before inject runs in onCreate.
     */
    @Inject
    lateinit var parkingTracker: ParkingTracker

    @Inject
    lateinit var crashReporter: CrashReporter

    @Inject
    lateinit var clearParkingLocation: ResetParkingStorage

    @Inject
    lateinit var getAllParkingAreas: GetCarParkingAreas

    @Inject
    lateinit var getParkingLocation: ParkingLocationObserver

    @Inject
    lateinit var getParkingLevelByArea: GetCarParkingLevels

    @Inject
    lateinit var getParkingSectionsByLevel: GetCarParkingSections

    @Inject
    lateinit var saveParkingLocation: SaveParkingLocation

    /**
     * Holds both the location subscription and every lookup subscription. It is cleared, not
     * disposed, in onStop, so it can still accept new subscriptions after the activity restarts.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null means no spot is chosen or stored. Every handler reads this field, and only
     * setParkingLocation writes it.
     */
    private var currentLocation: CarParkingLocation? = null

    companion object {
        /**
         * GONE rather than INVISIBLE, so the hidden remove button takes up no layout space.
         */
        private const val hiddenVisibility = View.GONE
        private const val fromNotificationKey = "from_notification"

        /**
         * Construct a new intent to navigate to this activity.
         *
         * @param context The start context used to create the intent.
         * @param fromNotification Was the user navigated to this activity from a notification?
         */
        fun newIntent(context: Context, fromNotification: Boolean = false) =
            Intent(context, RememberParkingActivity::class.java).apply {
                putExtra(fromNotificationKey, fromNotification)
            }
    }

    // begin lifecycle management

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before onPostCreate, which reads parkingTracker.
        inject(MCOApplication.getAppComponent(this))
        // Besides wiring the clicks, this disables every button except area selection and back
        // until a location exists.
        bindClickListeners()

        // Makes the system bars transparent with dark status icons. onDestroy sets them back to
        // white and off-white with light icons.
        this.window.statusBarColor = this.getColor(R.color.transparent_status_bar);
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(true);
        this.window.navigationBarColor = this.getColor(R.color.transparent_status_bar);
    }

    override fun onDestroy() {
        super.onDestroy()
        this.window.statusBarColor = this.getColor(R.color.white);
        WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(false);
        this.window.navigationBarColor = this.getColor(R.color.off_white);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar Up arrow closes the screen instead of going to a parent activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The action bar may be absent, in which case this setup is skipped.
        this.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_button)
            setHomeButtonEnabled(true)
        }

        // newIntent always writes this extra, true or false, so spot-change tracking runs only when
        // the extra is false or missing.
        if (!intent.getBooleanExtra(fromNotificationKey, false)) {
            parkingTracker.trackSpotChange()
        }
    }

    override fun onResume() {
        super.onResume()

        // Only subscribe while no parking location is set; saving a spot finishes this activity.
        if (currentLocation == null) {
            // onStop clears this subscription, so coming back with no location subscribes again.
            // If the user has already picked an area, a return to the screen does not reload the
            // stored spot and keeps the local choice.
            subscribeToParkingLocation()
        }
    }

    override fun onStop() {
        // Clearing here stops pending lookups from opening dialogs after the activity is no longer
        // visible.
        disposables.clear()
        super.onStop()
    }

    // end lifecycle management

    fun inject(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent.injectRememberParkingActivity(this)
    }

    private fun subscribeToParkingLocation() {
        // Emissions arrive as an Optional that may be empty.
        getParkingLocation.observeParkingLocation()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe(
                { applyParkingLocation(it) },
                { handleParkingLocationError(it) }
            )
            .addTo(disposables)
    }

    private fun applyParkingLocation(parkingLocation: Optional<*>) {
        // An empty Optional (nothing saved) sets no location; any type other than CarParkingLocation
        // fails the cast and goes to the subscription's error handler. The location is set before
        // tracking because trackNotificationParking reads currentLocation.
        setParkingLocation(parkingLocation.orElse(null) as CarParkingLocation?)
        trackNotificationParking()
    }

    /**
     * Location errors are both logged and sent to the crash reporter, while lookup errors further
     * down are only logged.
     */
    private fun handleParkingLocationError(error: Throwable) {
        ErrorLogger.logger.log(error, "Error occurred during parking spot subscription")
        crashReporter.report(error)
    }

    private fun trackNotificationParking() {
        // This runs only for launches from a notification and only when a location is set. The
        // area id is always sent, and the level id and section identifier may be null.
        if (intent.getBooleanExtra(fromNotificationKey, false)) {
            currentLocation?.apply {
                parkingTracker.trackAutomatedNotification(
                    area.id,
                    level?.id,
                    section?.locationIdentifier
                )
            }
        }
    }

    private fun bindViewModel(viewModel: RememberParkingViewModel?) {
        // A null view model leaves every view as it was.
        if (viewModel == null) return

        val location = viewModel.carParkingLocation

        ui.apply {
            // Button texts come from the view model, using this activity as the Context for
            // resources.
            firstSelectorButton.text = viewModel.getAreaButtonText(this@RememberParkingActivity)
            firstSelectorButton.setLeadingImageIcon(location?.area?.iconUrl)

            secondSelectorButton.text = viewModel.getLevelButtonText(this@RememberParkingActivity)
            secondSelectorButton.isEnabled = viewModel.isLevelButtonEnabled
            // The level and row icons are drawn from their text labels. A null label sets the icon
            // to null, which clears it.
            secondSelectorButton.leadingIconDrawable =
                location?.level?.level?.let {
                    TextIconDrawable(root.context, it)
                }

            thirdSelectorButton.text = viewModel.getRowButtonText(this@RememberParkingActivity)
            thirdSelectorButton.isEnabled = viewModel.isRowButtonEnabled
            thirdSelectorButton.leadingIconDrawable =
                location?.row?.name?.let {
                    TextIconDrawable(root.context, it)
                }

            navigationButton.isEnabled = viewModel.isNavigationButtonEnabled
            saveButton.isEnabled = viewModel.isSaveButtonEnabled

            // The remove button is enabled and shown only together. When the flag is false it is
            // both disabled and GONE.
            removeButton.isEnabled = viewModel.isSaveRemoveButtonEnabled
            removeButton.visibility =
                if (viewModel.isSaveRemoveButtonEnabled) View.VISIBLE else hiddenVisibility
        }
    }

    private fun openMap() {
        // Directions are tracked on every tap, but the map opens only when the current location
        // has a mapIdentifier.
        parkingTracker.trackSpotDirections()
        currentLocation?.mapIdentifier?.let { item ->
            val mapPackage = item.mapId
            // The single placemark id is the parking identifier string resource, passed through
            // appendLanguageToLocationId and wrapped in a one-item array.
            val gate = item.appendLanguageToLocationId(getString(R.string.parking_location_identifier))
            startActivity(MapActivity.createIntentWithPlacemarks(this, mapPackage, listOf(gate).toTypedArray()))
        }
    }

    private fun onParkingAreasReceived(parkingAreas: List<CarParkingArea>) {
        // A new picker is created for every received list and shown with no fragment tag.
        CarParkingAreaSections()
            .also { picker ->
                picker.setParkingAreas(parkingAreas)
                picker.setOnSelectionListener(::onAreaPicked)
            }
            .show(supportFragmentManager, null)
    }

    private fun onAreaPicked(area: CarParkingArea?) {
        // A null pick is ignored, and picking the same area id changes nothing. For example, with
        // area A and level 2 set, picking A again keeps level 2. Picking B gives area B with
        // level, section and row null, and keeps the old locationName.
        if (area != null) {
            val areaId = currentLocation?.area?.id

            if (areaId != area.id) {
                val newLocation = CarParkingLocation(
                    area = area, level = null, section = null, row = null,
                    locationName = currentLocation?.locationName
                )
                setParkingLocation(newLocation)
                parkingTracker.trackAreaSelected(area.displayName)
            }
        }
    }

    private fun onParkingLevelsReceived(parkingLevels: List<CarParkingLevel>) {
        // If currentLocation is null when the levels arrive, the dialog still opens but gets no
        // levels and no listener.
        CarParkingLevelSections()
            .also { picker ->
                currentLocation?.let { location ->
                    picker.setLevels(applicationContext, parkingLevels)
                    // The location captured here is the one the picked level is merged into. A
                    // later change to currentLocation is not seen by this listener.
                    picker.setOnSelectionListener { level -> onLevelPicked(location, level) }
                }
            }
            .show(supportFragmentManager, null)
    }

    private fun onLevelPicked(location: CarParkingLocation, level: CarParkingLevel?) {
        // Same rule as for areas: a null or unchanged level id is a no-op. A new level keeps the
        // area and name and clears section and row.
        if (level != null) {
            val levelId = location.level?.id
            if (levelId != level.id) {
                val newLocation =
                    CarParkingLocation(
                        area = location.area,
                        level = level,
                        section = null,
                        row = null,
                        locationName = location.locationName
                    )
                setParkingLocation(newLocation)
                parkingTracker.trackLevelSelected(level.name)
            }
        }
    }

    private fun onParkingRowsReceived(rows: List<CarParkingSection>) {
        CarParkingRowSections()
            .also { picker ->
                currentLocation?.let { location ->
                    picker.setSections(applicationContext, rows)
                    // The full section list is passed along so the picked row can be mapped back
                    // to its section.
                    picker.setOnSelectionListener { row -> onRowPicked(location, rows, row) }
                }
            }
            .show(supportFragmentManager, null)
    }

    private fun onRowPicked(
        location: CarParkingLocation,
        allRows: List<CarParkingSection>,
        row: CarParkingRow?
    ) {
        if (row != null) {
            val rowId = location.row?.rowId
            // Rows are compared by rowId, so re-picking the current row keeps the saved section.
            if (rowId != row.rowId) {
                // first throws NoSuchElementException if no section's rows contain the picked row.
                // Matching uses the rows' equals.
                val selectedSection = allRows.first { value -> value.rows.contains(row) }
                val newLocation =
                    CarParkingLocation(
                        area = location.area,
                        level = location.level,
                        section = selectedSection,
                        row = row,
                        locationName = location.locationName
                    )
                setParkingLocation(newLocation)
                parkingTracker.trackRowSelected(row.name)
            }
        }
    }

    private fun removeParkingLocation() {
        // Stored data is reset first, and then the null location disables the buttons and hides
        // the remove button.
        parkingTracker.trackSpotRemove()
        clearParkingLocation.reset()
        setParkingLocation(null)
    }

    private fun saveParkingLocation() {
        // The save is tracked even when no location is set, but storing the spot and closing the
        // screen happen only when one is set.
        parkingTracker.trackSpotSave()
        currentLocation?.apply {
            saveParkingLocation.saveLocation(this)
            finish()
        }
    }

    private fun onSelectAreaButtonClick() {
        // On failure the error is logged and no picker appears.
        getAllParkingAreas.getAreas()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe(::onParkingAreasReceived, ErrorLogger.logger::logError)
            .addTo(disposables)
    }

    private fun onSelectLevelButtonClick() {
        // Levels are looked up for the current area only. With no location set, the tap does
        // nothing.
        currentLocation?.let {
            getParkingLevelByArea.getLevels(it.area)
                .subscribeOnIO()
                .observeOnMain()
                .subscribe(::onParkingLevelsReceived, ErrorLogger.logger::logError)
                .addTo(disposables)
        }
    }

    private fun onSelectRowButtonClick() {
        // Rows need both an area and a level, so with no level chosen the tap does nothing.
        currentLocation?.let { location ->
            location.level?.let { level ->
                getParkingSectionsByLevel.getSections(location.area, level)
                    .subscribeOnIO()
                    .observeOnMain()
                    .subscribe(::onParkingRowsReceived, ErrorLogger.logger::logError)
                    .addTo(disposables)
            }
        }
    }

    /**
     * This is the single write path for currentLocation. Updating the state and redrawing together
     * keeps the buttons in step with what the handlers read.
     */
    private fun setParkingLocation(carParkingLocation: CarParkingLocation?) {
        currentLocation = carParkingLocation
        bindViewModel(RememberParkingViewModel(carParkingLocation))
    }

    private fun bindClickListeners() {
        ui.apply {
            firstSelectorButton.apply { setOnClickListener(::onAreaButtonClick) }
            secondSelectorButton.apply { setOnClickListener(::onLevelButtonClick) }
            thirdSelectorButton.apply { setOnClickListener(::onRowButtonClick) }
            navigationButton.apply { setOnClickListener(::onMapButtonClick) }
            saveButton.apply { setOnClickListener(::onSaveButtonClick) }
            removeButton.apply { setOnClickListener(::onRemoveButtonClick) }
            imageButton.apply {
                setOnClickListener(::onBackButtonClick)
            }

            // These start disabled and are enabled later only through bindViewModel.
            secondSelectorButton.isEnabled = false
            thirdSelectorButton.isEnabled = false
            navigationButton.isEnabled = false
            removeButton.isEnabled = false
            saveButton.isEnabled = false
        }
    }

    /**
     * These adapters give each handler the one-View-parameter shape of a click listener. The
     * clicked view is unused.
     */
    private fun onAreaButtonClick(ignored: View) = onSelectAreaButtonClick()
    private fun onLevelButtonClick(ignored: View) = onSelectLevelButtonClick()
    private fun onRowButtonClick(ignored: View) = onSelectRowButtonClick()
    private fun onMapButtonClick(ignored: View) = openMap()
    private fun onSaveButtonClick(ignored: View) = saveParkingLocation()
    private fun onRemoveButtonClick(ignored: View) = removeParkingLocation()
    /**
     * The back image goes through the back-press dispatcher, so any registered back callbacks run
     * before the activity finishes.
     */
    private fun onBackButtonClick(ignored: View) = onBackPressedDispatcher.onBackPressed()
}
