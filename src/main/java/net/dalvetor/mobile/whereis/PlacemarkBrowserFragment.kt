/*
 * Shows placemarks grouped under their categories, filtered by a chosen map and category, and lets
 * the user change those filters, open the map screen or start a search. Each choice in the two
 * picker dialogs pushes a filter into one of two BehaviorSubjects and updates a filter label.
 * combineLatest joins those subjects with the placemark and category streams, so any change runs
 * the filtering again and feeds the result to the adapter. Dependencies are injected in onCreate,
 * before any view setup, and the stream subscriptions only live from onResume to onPause.
 */
package net.dalvetor.mobile.whereis

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import category.CategoryRepository
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.m2log.M2Log
import app.res.attrs.AppComponent
import crash.CrashReporter
import common.ui.LOG_TAG
import placemark.filter.MapFilter
import placemark.filter.PlacemarkFilter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import app.mapbutton.MapButton
import app.repository.maps.MapRepository
import app.activity.ActivityHost
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.FragmentPlacemarkBrowserBinding
import net.dalvetor.mobile.domain.category.model.Category
import net.dalvetor.mobile.domain.map.model.Map
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.map.MapActivity
import app.placemark.PlacemarkSource
import selector.SelectionListener
import imageloading.ImageLoader
import app.theme.setThemedComposeViewContent

/**
 * Where Is placemark browser
 * Uses MapFilter and PlacemarkFilter to determine which placemarks are displayed
 */
class PlacemarkBrowserFragment : Fragment(R.layout.fragment_placemark_browser), SelectionListener<List<Placemark>> {

  /**
   * Filled by injectDependencies in onCreate, so these fields are only valid after that call.
   */
  @Inject
  lateinit var placemarkRepository: PlacemarkSource
  @Inject
  lateinit var categoryRepository: CategoryRepository
  @Inject
  lateinit var mapRepository: MapRepository
  @Inject
  lateinit var crashReporter: CrashReporter
  @Inject
  lateinit var whereIsTracker: WhereIsAnalyticsTracker

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private val subscriptions = rx.subscriptions.CompositeSubscription()

  private val ui: FragmentPlacemarkBrowserBinding by viewBinding(CreateMethod.BIND)

  /**
   * Lazy because getString needs the fragment attached. The "all maps" entry uses the localized
   * label in its first two arguments and is told apart by equality checks or by comparing its id.
   */
  private val defaultMap: Map by lazy { buildDefaultMap() }
  private val allCategory: Category by lazy { buildAllCategory() }
  /**
   * Null means no map has been picked yet. getSelectedMapId then falls back to the same id as
   * mapSubject's initial filter.
   */
  private var selectedMapId: String? = null
  private var selectedCategoryId: String = ""
  private val adapter: CategoryAdapter by lazy { createAdapter() }
  /**
   * Starting with default values lets combineLatest wait only on the repositories. Because these
   * are BehaviorSubjects, the last chosen filters are replayed when onResume subscribes again.
   */
  private val categorySubject: Subject<PlacemarkFilter> =
    BehaviorSubject.createDefault(PlacemarkFilter.DefaultCategoryFilter)
  private val mapSubject: Subject<MapFilter> =
    BehaviorSubject.createDefault(MapFilter.MapIdFilter("4813734383976448"))
  private val disposables = CompositeDisposable()

  private fun buildDefaultMap(): Map {
    val name = getString(R.string.where_is_all_maps_button_text)
    return Map(name, name, null, null, null, null, null)
  }
  private fun buildAllCategory(): Category {
    val name = getString(R.string.where_is_all_categories_button_text)
    return Category(name, name)
  }

  private fun getSelectedMapId(): String {
    return selectedMapId ?: "4813734383976448"
  }

  private fun onCategoryPicked(category: Category?) {
    category?.let {
      // Picking the "all categories" entry restores the default filter. Any other category filters
      // by its id.
      val filter = if (it == allCategory) PlacemarkFilter.DefaultCategoryFilter else PlacemarkFilter.CategoryIdFilter(category.id)
      categorySubject.onNext(filter)
      ui.filterBinding.filterValue.text = it.name
      applyCategory(category)
    }
  }

  private fun onMapPicked(map: Map?) {
    map?.let {
      // Picking the "all maps" entry switches to NoOpFilter, which differs from the initial filter
      // on a single map id.
      val filter = if (map == defaultMap) MapFilter.NoOpFilter else MapFilter.MapIdFilter(map.id)
      mapSubject.onNext(filter)
      ui.filterBinding.filterLabel.text = map.name
      applyMap(it)
    }
  }

  /**
   * Both apply methods record the new choice and then report the full map and category pair to the
   * tracker, so each pick is tracked together with the other filter's current value.
   */
  private fun applyCategory(category: Category) {
    selectedCategoryId = category.id
    whereIsTracker.trackFilter(getSelectedMapId(), selectedCategoryId)
  }

  private fun applyMap(map: Map) {
    selectedMapId = map.id
    whereIsTracker.trackFilter(getSelectedMapId(), selectedCategoryId)
  }

  private fun onCategoriesLoaded(categories: List<Category>) {
    // allCategory is appended so its label can still be shown when it is the selected entry. If
    // nothing matches, the label keeps its current text.
    val category = (categories + allCategory).firstOrNull { it.id == selectedCategoryId }
    category?.let { ui.filterBinding.filterValue.text = it.name }
  }

  private fun onCategoriesError(error: Throwable) {
    crashReporter.report(error)
    M2Log.e(LOG_TAG, "Error encountered while fetching all categories")
  }

  private fun onFilteredPlacemarks(sequence: Sequence<Pair<Category, List<Placemark>>>) {
    adapter.setCategories(sequence)
  }

  private fun onFilteredPlacemarksError(error: Throwable) {
    crashReporter.report(error)
    M2Log.e(LOG_TAG, "Error encountered while fetching filtered placemarks")
  }

  private fun onMapsLoaded(maps: List<Map>) {
    // defaultMap is appended for the same reason as in onCategoriesLoaded, and the null fallback
    // of getSelectedMapId applies here too.
    val map = (maps + defaultMap).firstOrNull { it.id == getSelectedMapId() }
    map?.let { ui.filterBinding.filterLabel.text = it.name }
  }

  private fun onMapsError(error: Throwable) {
    crashReporter.report(error)
    M2Log.e(LOG_TAG, "Error encountered while fetching all maps")
  }

  // region Launchers
  private fun showMapPicker() {
    MapSectionsPresenter().apply {
      // Passes the current map id so the picker can mark it as selected.
      mapRepository.getMaps().also { loadMaps(it, getSelectedMapId()) }
      setOnSelectionListener({ onMapPicked(it) })
      show(this@PlacemarkBrowserFragment.childFragmentManager, null)
    }
  }

  private fun showCategoryPicker() {
    CategorySections(getString(R.string.where_is_categories_title)).apply {
      // allCategory is placed first so it heads the picker list.
      val allCategories = listOf(allCategory) + categoryRepository.getCategories()
      updateCategories(allCategories, selectedCategoryId)
      setOnSelectionListener({ onCategoryPicked(it) })
      show(this@PlacemarkBrowserFragment.childFragmentManager, null)
    }
  }
  // endregion

  // region Subscriptions
  private fun subscribeToCategories(): Disposable {
    return categoryRepository.observeCategories()
      .subscribeOnIO()
      .observeOnMain()
      .subscribe(
        { categories -> onCategoriesLoaded(categories) },
        { throwable -> onCategoriesError(throwable) }
      )
  }

  private fun subscribeToFilteredPlacemarks(): Disposable {
    // Emits only after all four sources have emitted, then again each time any one of them
    // changes, rebuilding the whole grouped list every time.
    return Observable.combineLatest(
      placemarkRepository.observePlacemarks(),
      categoryRepository.observeCategories(),
      mapSubject,
      categorySubject
    ) { placemarks: List<Placemark>, categories: List<Category>, mapFilter: MapFilter, categoryFilter: PlacemarkFilter ->
      filterPlacemarks(placemarks, categories, mapFilter, categoryFilter)
    }
      .subscribeOnIO()
      .observeOnMain()
      .subscribe(
        { onFilteredPlacemarks(it) },
        { onFilteredPlacemarksError(it) }
      )
  }

  private fun filterPlacemarks(
    placemarks: List<Placemark>,
    categories: List<Category>,
    mapFilter: MapFilter,
    categoryFilter: PlacemarkFilter
  ): Sequence<Pair<Category, List<Placemark>>> {
    // MapFilter and PlacemarkFilter are passed as list-to-list functions. The map filter runs
    // first, then the category filter, and grouping happens last.
    return placemarks
      .applyFilters(mapFilter, categoryFilter)
      .groupByCategory(categories)
  }

  private fun subscribeToMaps(): Disposable {
    return mapRepository.observeMaps()
      .subscribeOnIO()
      .observeOnMain()
      .subscribe(
        { maps -> onMapsLoaded(maps) },
        { throwable -> onMapsError(throwable) }
      )
  }
  // endregion

  private fun List<Placemark>.applyFilters(
    vararg filters: (List<Placemark>) -> List<Placemark>
  ): List<Placemark> {
    // Applies the filters from left to right, each taking the output of the one before. With no
    // filters the list is returned unchanged.
    var placemarks = this
    for (filter in filters) {
      placemarks = filter(placemarks)
    }
    return placemarks
  }

  // Pairs each category with its placemarks, leaving out categories without any
  private fun List<Placemark>.groupByCategory(categories: List<Category>): Sequence<Pair<Category, List<Placemark>>> {
    // Output order follows the categories list. A placemark with several category ids appears
    // under each of them, and one with null categoryIds appears under none. Example: a placemark
    // with ids [a, b] and categories [a, b, c] gives (a, [p]) and (b, [p]), and c is dropped. The
    // list is built eagerly and only then wrapped as a sequence.
    return categories.map { category ->
      category to filter { placemark ->
        placemark.categoryIds?.contains(category.id) ?: false
      }
    }.filter { it.second.isNotEmpty() }
      .asSequence()
  }

  private fun onCategoryClicked() {
    showCategoryPicker()
  }

  private fun onMapClicked() {
    showMapPicker()
  }

  private fun onMapButtonPressed() {
    // With no map picked it opens on the initial filter's map; with the all-maps entry picked, the
    // map screen opens on a fixed fallback id.
    val mapId = getSelectedMapId().takeIf { it != defaultMap.id } ?: "6328595544932352"

    // Does nothing if the fragment is no longer attached to a context.
    val context = context ?: return
    val intent = MapActivity.createIntent(context, mapId)
    context.startActivity(intent)
  }

  /**
   * A single placemark opens the map screen focused on that placemark, with a null map passed as
   * "". More than one placemark opens the location picker with the whole list, titled by the first
   * placemark's name.
   */
  override fun onSelected(item: List<Placemark>) {
    if (item.size == 1) {
      whereIsTracker.trackPlacemarkSelected(item.first().displayName)
      val context = context ?: return
      val mapId = item.first().map ?: ""
      val placemarkId = item.first().id
      context.startActivity(MapActivity.createIntent(context, mapId, placemarkId))
    } else {
      val context = context ?: return
      val name = item.first().name
      context.startActivity(PlacemarkLocationPickerActivity.createIntent(context, name ?: "", item))
    }
  }

  // region Lifecycle
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before the view is set up, because the listeners, the adapter and the subscriptions
    // all use the injected fields.
    injectDependencies(MCOApplication.getAppComponent(requireContext()))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The inset handler sets the top padding to the status bar height and keeps the other sides.
    // It returns the insets unconsumed, so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(view, { v, insets -> applyWindowInsets(v, insets) })
    setupListeners()
    setupMapButton()
    setClickListeners()
    setupRecyclerView(view)
    activity?.window?.let { window ->
      WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }
    setHasOptionsMenu(true)
  }

  private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    val statusBarSize = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    v.setPadding(v.paddingLeft, statusBarSize, v.paddingRight, v.paddingBottom)
    return insets
  }

  override fun onResume() {
    super.onResume()
    // Subscriptions are created fresh on each resume. The BehaviorSubjects restore the last chosen
    // filters right away.
    disposables.addAll(
      subscribeToFilteredPlacemarks(),
      subscribeToCategories(),
      subscribeToMaps()
    )
  }

  override fun onPause() {
    // clear disposes the current subscriptions but keeps the container usable. With dispose
    // instead, the addAll in the next onResume would dispose the new subscriptions at once.
    disposables.clear()
    super.onPause()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    subscriptions.clear()
  }
  // endregion

  private fun createAdapter() =
    CategoryAdapter(context, ImageLoader(R.drawable.bg_logo), mapRepository, this)

  private fun setClickListeners() {
    ui.filterBinding.filterLabel.setOnClickListener { handleMapClick(it) }
    ui.filterBinding.filterValue.setOnClickListener { handleCategoryClick(it) }
  }

  private fun handleMapClick(view: View) {
    onMapClicked()
  }

  private fun handleCategoryClick(view: View) {
    onCategoryClicked()
  }

  private fun injectDependencies(component: AppComponent) {
    component.getWhereIsRepository(ActivityHost(requireActivity())).inject(this)
  }

  private fun setupMapButton() {
    ui.composeView.setThemedComposeViewContent {
      MapButton(onClick = { onMapButtonPressed() })
    }
  }

  private fun setupRecyclerView(view: View) {
    ui.recyclerView.let { rv ->
      rv.layoutManager = LinearLayoutManager(view.context)
      rv.adapter = adapter
    }
  }

  private fun setupListeners() {
    ui.searchBinding.backButton.setOnClickListener { onSearchIconClick(it) }
    // The search field cannot take focus, so tapping it opens the search screen instead of
    // bringing up the keyboard here. The back button opens the same screen.
    ui.searchBinding.searchInput.isFocusable = false
    ui.searchBinding.searchInput.setOnClickListener { onSearchBarClick(it) }
  }

  private fun onSearchBarClick(view: View) {
    openPlacemarkSearch(view)
  }

  private fun onSearchIconClick(view: View) {
    openPlacemarkSearch(view)
  }

  private fun openPlacemarkSearch(view: View) {
    val context = view.context

    val animatedView: View = ui.searchBinding.root
    val intent = Intent(context, PlacemarkSearchActivity::class.java)
    val bundle =
      ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), animatedView, "placemark_search_transition").toBundle()
    startActivity(intent, bundle)
  }

  companion object
}
