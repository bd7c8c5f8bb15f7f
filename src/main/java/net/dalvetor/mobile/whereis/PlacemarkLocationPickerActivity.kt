/*
 * Shows a titled list of placemarks chosen by uid and opens the map for either one placemark or
 * the whole set. The keys and title come from the extras built by createIntent, or from saved
 * state after recreation, and onSaveInstanceState writes them back under the same keys. onCreate
 * injects dependencies before the lazy adapter is first read, because creating the adapter reads
 * mapRepository. onResume reloads the placemarks by key each time the screen returns, and the
 * activity itself listens for both kinds of adapter click.
 */
package net.dalvetor.mobile.whereis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ActivityHost
import app.placemark.PlacemarkSource
import app.repository.maps.MapRepository
import app.res.attrs.AppComponent
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import imageloading.ImageLoader
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityPlacemarkLocationPickerBinding
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import net.dalvetor.mobile.map.MapActivity
import selector.SelectionListener

class PlacemarkLocationPickerActivity : DataRefreshBindingActivity(
  R.layout.activity_placemark_location_picker
), SelectionListener<Placemark>, PlacemarkListAdapter.OnNavigateToNearestListener {

  private val ui : ActivityPlacemarkLocationPickerBinding by viewBinding(CreateMethod.BIND)

  /**
   * Holds placemark uids and stays empty until onCreate reads them.
   */
  private var placemarkKeys = arrayOf<String>()

  @Inject
  lateinit var placemarkRepository : PlacemarkSource

  @Inject
  lateinit var mapRepository: MapRepository

  @Inject
  lateinit var whereIsTracker : WhereIsAnalyticsTracker

  fun injectDependencies(mcoApplicationComponent: AppComponent) {
    mcoApplicationComponent.getWhereIsRepository(ActivityHost(this)).inject(this)
  }

  /**
   * Lazy creation delays the read of the lateinit mapRepository until after injection in onCreate.
   * Creating the adapter at construction would throw UninitializedPropertyAccessException.
   */
  private val adapter by lazy { createAdapter(this) }

  private fun configureStatusBar() {
    window.statusBarColor = resources.getColor(R.color.darkBlueStatusBar, theme)

    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    injectDependencies((MCOApplication.getAppComponent(this)))

    (savedInstanceState ?: intent.extras)?.apply {
      // Saved state takes priority over intent extras. A missing array leaves the list with only
      // the header row.
      placemarkKeys = getStringArray(KEY_PLACEMARK_KEYS) ?: arrayOf()
      // Inside apply, this resolves to Bundle.getString, so a missing name sets null text and the
      // title appears empty.
      ui.textView.text = getString(KEY_PLACEMARK_NAME)
    }

    configureStatusBar()
    ui.imageButton.setOnClickListener {onBackClicked()}
    ui.recyclerView.layoutManager = LinearLayoutManager(this)
    ui.recyclerView.adapter = adapter
  }

  override fun onResume() {
    super.onResume()

    // The placemarks are reloaded on every resume so changes made while away are shown; the keys
    // are spread as varargs.
    adapter.setPlacemarks(placemarkRepository.findByKeys(*placemarkKeys))
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putStringArray(KEY_PLACEMARK_KEYS, placemarkKeys)
    // The title is saved from the view's current text, so it survives recreation even when the
    // intent is not read again.
    outState.putString(KEY_PLACEMARK_NAME, ui.textView.text.toString())
  }

  override fun onSelected(item: Placemark) {
    // A placemark without a map key opens MapActivity with an empty map string.
    val map = item.map ?: ""
    whereIsTracker.trackPoiSelected(item.displayName)
    startActivity(MapActivity.createIntent(this@PlacemarkLocationPickerActivity, map, item.id))
  }

  override fun onNavigateToNearest() {
    // All stored keys are passed, not only those the repository resolved on the last resume.
    startActivity(
      MapActivity.createIntentWithPlacemarks(this@PlacemarkLocationPickerActivity, placemarks = placemarkKeys)
    )
  }

  private fun onBackClicked() {
    finish()
  }
  companion object {

    private const val KEY_PLACEMARK_NAME = "KEY_PLACEMARK_NAME"
    private const val KEY_PLACEMARK_KEYS = "KEY_PLACEMARK_KEYS"

    fun createIntent(context : Context, placeMarkName : String, placemarks : List<Placemark>): Intent {
      return Intent(
        context,
        PlacemarkLocationPickerActivity::class.java
      ).apply {
        putExtra(KEY_PLACEMARK_NAME, placeMarkName)

        // Only uids travel in the intent; the placemarks are reloaded from the repository in
        // onResume, and the adapter re-sorts them.
        val keys = placemarks.map { it.uid }

        putExtra(KEY_PLACEMARK_KEYS, keys.toTypedArray())
      }
    }

    /**
     * The activity acts as both listeners, and every image load that fails shows the error
     * drawable.
     */
    private fun createAdapter(activity: PlacemarkLocationPickerActivity) = PlacemarkListAdapter(
      imageLoader = ImageLoader(errorImage = R.drawable.error),
      mapRepository = activity.mapRepository,
      onItemSelectedListener = activity,
      onNavigateToNearestListener = activity,
    )
  }
}
