/*
 * Placemark search screen that either opens the chosen placemark on a map or, when launched for a
 * result, returns the placemark's id and map to the caller. Typing feeds one shared text stream. A
 * short debounce runs a repository search once at least three characters are present, and a longer
 * debounce records the term for analytics. The results list swaps its adapter between top searches
 * and search results, depending on which data arrived last. All subscriptions go into one
 * CompositeDisposable, which is cleared in onPause. The text subscription is then rebuilt in
 * onResume.
 */
package net.dalvetor.mobile.whereis

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding.widget.RxTextView
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import app.res.attrs.AppComponent
import imageloading.ImageLoader
import common.ui.toV2Observable2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.ErrorLogger
import app.repository.maps.MapRepository
import app.activity.ActivityHost
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityPlacemarkSearchBinding
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.map.WhereIsSearchAnalytics
import app.placemark.PlacemarkSource
import selector.SelectionListener
import topsearches.TopSearchesRepository

/**
 * The activity is itself the selection listener handed to the results adapter.
 */
class PlacemarkSearchActivity : DataRefreshBindingActivity(R.layout.activity_placemark_search),
    SelectionListener<Placemark> {

    @Inject
    lateinit var placemarkRepository: PlacemarkSource

    @Inject
    lateinit var mapTracker: WhereIsSearchAnalytics

    @Inject
    lateinit var whereIsTracker: WhereIsAnalyticsTracker

    @Inject
    lateinit var mapRepository: MapRepository

    @Inject
    lateinit var getTopSearches: TopSearchesRepository

    /**
     * Binds to the view already inflated from the layout passed to the superclass.
     */
    private val ui: ActivityPlacemarkSearchBinding by viewBinding(CreateMethod.BIND)

    /**
     * Holds the latest search subscription, so a new search can drop the previous one before its
     * results land.
     */
    private var searchDisposable: Disposable? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Because the adapter is lazy, mapRepository is first read after injection in onCreate.
     */
    val searchAdapter by lazy { PlacemarkAdapter(ImageLoader(R.drawable.bg_logo), this, mapRepository) }
    private val topSearchesAdapter by lazy { TopSearchAdapter() }

    /**
     * callingActivity is non-null only when this screen was started for a result.
     */
    private fun isCalledForResult(activity: Activity) = activity.callingActivity != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first, because the setup calls below use injected repositories.
        injectComponent(MCOApplication.getAppComponent(this))

        setupResultsList()
        configureStatusBar()
        setupClickListeners()
        loadTopSearches()
    }

    private fun trackScreenView() {
        if (isCalledForResult(this)) {
            mapTracker.trackScreenView()
        } else {
            whereIsTracker.trackScreenView()
        }
    }

    private fun trackTopSearch(topSearchTerm: String) {
        whereIsTracker.trackTopSearch(topSearchTerm)
    }

    private fun updateClearButton(searchTermLength: Int) {
        ui.searchBinding.clearButton.visibility =
            if (searchTermLength > 0) View.VISIBLE else View.GONE
    }

    /**
     * When the term drops below the minimum, top searches are fetched again and swapped back in.
     * For example, deleting "abc" down to "ab" reloads them.
     */
    private fun updateTopSearchesVisibility(searchTermLength: Int) {
        if (searchTermLength < MINIMUM_SEARCH_LENGTH) {
            loadTopSearches()
        }
    }

    private fun updateSearchUIState(charSequence: CharSequence) {
        updateClearButton(charSequence.length)
        updateTopSearchesVisibility(charSequence.length)
    }
    /**
     * Each call adds a new subscription. Results are delivered on the main thread, where they
     * replace the list's adapter.
     */
    private fun loadTopSearches() {
        getTopSearches.fetch()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe(
                { searchTerms -> showTopSearches(searchTerms) },
                { error -> logTopSearchesError(error) }
            )
            .addTo(compositeDisposable)
    }

    private fun showTopSearches(searchTerms: List<String>) {
        ui.recyclerView.adapter = topSearchesAdapter
        topSearchesAdapter.setSearchTerms(searchTerms)
        topSearchesAdapter.setOnSearchTermClick { searchTerm ->
            onTopSearchSelected(searchTerm)
        }
    }

    /**
     * Sets the text and searches directly. The text change reaches the stream only if the field
     * has focus, because of the focus filter there.
     */
    private fun onTopSearchSelected(searchTerm: String) {
        ui.searchBinding.searchInput.setText(searchTerm)
        performSearch(searchTerm)
        trackTopSearch(searchTerm)
    }

    private fun logTopSearchesError(error: Throwable) {
        ErrorLogger.tree.logError(error)
    }

    private fun setupResultsList() {
        with(ui) {
            recyclerView.adapter = searchAdapter
            recyclerView.layoutManager = LinearLayoutManager(this@PlacemarkSearchActivity)
            // Returning false lets the RecyclerView still handle the touch for scrolling and taps.
            recyclerView.setOnTouchListener { _, _ ->
                hideKeyboard()
                false
            }
        }
    }

    private fun configureStatusBar() {
        window.statusBarColor = resources.getColor(R.color.light_grey, theme)
        // Asks for dark status-bar icons so they stay visible on the light grey bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
    }

    private fun setupClickListeners() {
        with(ui.searchBinding) {
            with(backButton) {
                visibility = View.VISIBLE
                setOnClickListener { onBackPressed() }
            }
            clearButton.setOnClickListener {
                searchInput.text.clear()
                clearButton.visibility = View.GONE
            }
            searchInput.setOnEditorActionListener { textView, action, event ->
                handleSearchAction(textView, action, event)
            }
            // Focus matters here, because text changes are ignored while the field is unfocused.
            searchInput.requestFocus()
        }
    }

    private fun hideKeyboard() {
        with(ui.searchBinding.searchInput) {
            val imm =
                context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
            clearFocus()
        }
    }

    /**
     * Accepts the keyboard's search or done action, or a hardware Enter key-down. For IME actions
     * the event may be null. Returning true consumes the action.
     */
    private fun handleSearchAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (
            actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
        ) {
            performSearch(textView.text)
            hideKeyboard()
            true
        } else {
            false
        }
    }

    private fun performSearch(searchTerm: CharSequence) {
        // Removing from a CompositeDisposable also disposes it, so results from an older, slower
        // query cannot overwrite newer ones.
        searchDisposable?.let { compositeDisposable.remove(it) } // cancel any previous call

        placemarkRepository.searchPlacemarks(searchTerm.toString())
            .subscribeOnIO()
            .observeOnMain()
            .subscribe(
                { placemarks -> showSearchResults(placemarks) },
                { error -> ErrorLogger.tree.logError(error) }
            )
            .addTo(compositeDisposable)
            .also { searchDisposable = it }
    }

    /**
     * The adapter is reattached because showTopSearches may have swapped it out.
     */
    private fun showSearchResults(placemarks: List<Placemark>) {
        ui.recyclerView.adapter = searchAdapter
        searchAdapter.setPlacemarks(placemarks)
    }

    /**
     * Picks the tracker that matches how the screen was launched. With no item, trackSearch
     * records either a changed term or a submitted one, depending on whether results are present.
     */
    private fun debouncedSearch(charSequence: CharSequence) {
        val tracker: SearchListener = if (isCalledForResult(this)) {
            mapTracker
        } else {
            whereIsTracker
        }
        trackSearch(charSequence.toString(), null, tracker)
    }

    override fun onResume() {
        super.onResume()
        // Resubscribed on every resume, because onPause clears all subscriptions.
        subscribeSearchEditText()
        trackScreenView()
    }

    private fun subscribeSearchEditText() {
        // One published input stream feeds both the quick search and the delayed tracking
        RxTextView.textChanges(ui.searchBinding.searchInput)
            .filter { ui.searchBinding.searchInput.hasFocus() }
            .doOnNext { text -> updateSearchUIState(text) }
            .doOnError { error -> ErrorLogger.tree.logError(error) }
            .publish()
            .apply {
                // refCount connects the published source when its first subscriber arrives, so
                // both branches share one text listener. With the 150 ms debounce, quickly typing
                // "caf" triggers a single search for "caf".
                this
                    .refCount()
                    .debounce(150, TimeUnit.MILLISECONDS)
                    .filter { it.length >= MINIMUM_SEARCH_LENGTH }
                    .toV2Observable2()
                    .subscribe(
                        { text -> performSearch(text) },
                        { error -> ErrorLogger.tree.logError(error) }
                    )
                    .addTo(compositeDisposable)
                // This branch has no length filter, so short terms that pause for 3 seconds are
                // still tracked.
                this
                    .refCount()
                    .debounce(3, TimeUnit.SECONDS)
                    .toV2Observable2()
                    .subscribe(
                        { debouncedSearch(it) },
                        { error -> ErrorLogger.tree.logError(error) },
                    )
                    .addTo(compositeDisposable)
            }
    }

    /**
     * Falls back to a fixed map id when the placemark has none.
     */
    private fun openMap(item: Placemark) {
        startActivity(
            MapActivity.createIntent(
                this,
                item.map ?: "4813734383976448",
                item.id
            )
        )
    }

    /**
     * Hands the placemark and map ids back through the result intent, then closes the screen.
     */
    private fun returnPlacemarkResult(item: Placemark) {
        val resultIntent = Intent()
        resultIntent.putExtra("SEARCH_PLACEMARK_RESULT_PLACEMARK", item.id)
        resultIntent.putExtra("SEARCH_PLACEMARK_RESULT_MAP ", item.map)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // clear disposes every current subscription but keeps the composite usable, so onResume
        // can add new ones.
        compositeDisposable.clear()
    }

    /**
     * The search is tracked with the current field text before leaving the screen.
     */
    override fun onSelected(item: Placemark) {
        if (isCalledForResult(this)) {
            trackSearch(ui.searchBinding.searchInput.text.toString(), item, mapTracker)
            returnPlacemarkResult(item)
        } else {
            trackSearch(ui.searchBinding.searchInput.text.toString(), item, whereIsTracker)
            openMap(item)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        finish()
    }

    companion object {
        /**
         * The same threshold gates searching and the return to top searches.
         */
        private const val MINIMUM_SEARCH_LENGTH = 3

        fun createIntent(context: Context) = Intent(context, PlacemarkSearchActivity::class.java)
    }

    private fun injectComponent(mcoApplicationComponent: AppComponent) {
        val activityHost = ActivityHost(this)
        val activityHostComponent = mcoApplicationComponent.getWhereIsRepository(activityHost)
        activityHostComponent.inject(this)
    }

    /**
     * There are three outcomes. If the search adapter reports zero items, the term counts as
     * changed. If there are results and an item was chosen, the placemark is recorded with its map
     * name, which is empty when the map id or lookup is missing. If there are results but no item,
     * the term counts as submitted.
     */
    fun trackSearch(searchTerm: String, item: Placemark?, tracker: SearchListener) {
        if (searchAdapter.itemCount == 0) {
            tracker.onSearchTermChanged(searchTerm)
        } else {
            item?.let { placemark ->
                tracker.onPlacemarkSearched(
                    searchTerm = searchTerm,
                    searchLocation = placemark.map?.let { mapId ->
                        mapRepository.getMap(mapId)?.name
                    }.orEmpty(),
                    searchItemName = placemark.name.orEmpty()
                )
            } ?: run {
                tracker.onSearchSubmitted(searchTerm)
            }
        }
    }
}
