package net.dalvetor.mobile.flight.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.syvato.dap.shared.flights.domain.DayRangeProvider
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver
import common.ui.toV1Observable2
import common.ui.unsubscribeIfActive
import crash.CrashReporter
import app.res.attrs.AppComponent
import javax.inject.Inject
import kotlinx.coroutines.rx2.asObservable
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityFlightSearchBinding
import net.dalvetor.mobile.flight.FlightAnalytics
import net.dalvetor.mobile.flight.FlightListActivity
import net.dalvetor.mobile.flight.search.model.SearchSuggestion
import net.dalvetor.mobile.flight.search.model.SearchSuggestionViewModel
import net.dalvetor.mobile.flight.search.repository.SharedPreferencesHistoricSearchRepository
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import rx.Observable
import rx.Subscription
import suggestions.AirlineSuggestionRule
import suggestions.AirportSuggestionRule
import suggestions.CitySuggestionRule
import suggestions.FlightNumberSuggestionRule
import suggestions.HistoricSuggestionRule
import suggestions.SuggestionInferrer
import threading.UiSchedulers
import widget.changes

/**
 * Search screen. Started from the dashboard, it opens the flight list for the chosen query.
 * Otherwise it hands the query back to its caller as a result.
 */
class FlightSearchActivity : DataRefreshBindingActivity(R.layout.activity_flight_search) {
  @Inject
  lateinit var observeFlights: FlightsByDaysObserver

  @Inject
  lateinit var crashReporter: CrashReporter

  @Inject
  lateinit var flightTracker: FlightAnalytics

  @Inject
  lateinit var flightDayFactory: DayRangeProvider

  private var searchSubscription: Subscription? = null
  private var isFromDashboard: Boolean = false

  private val suggestionAdapter = SuggestionAdapter { suggestion ->
    onSuggestionSelected(suggestion)
  }

  private val historicRepository by lazy { SharedPreferencesHistoricSearchRepository(this@FlightSearchActivity) }
  private val suggestionProvider by lazy {
    SuggestionInferrer(
      HistoricSuggestionRule(historicRepository),
      AirlineSuggestionRule(),
      FlightNumberSuggestionRule(),
      CitySuggestionRule(),
      AirportSuggestionRule(this@FlightSearchActivity),
    )
  }

  private val ui: ActivityFlightSearchBinding by viewBinding(CreateMethod.BIND)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_flight_search)
    injectDependencies(MCOApplication.getAppComponent(this))

    window.statusBarColor = getColor(R.color.white)
    WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(true)
    window.navigationBarColor = getColor(R.color.white)

    // Saved state wins over the launch extras, so text typed before a recreation is not replaced
    // by the original term.
    val inputParams: Bundle? = savedInstanceState ?: intent.extras

    inputParams?.apply {
      getString(KEY_SEARCH_TERM)?.let {
        ui.searchInput.apply {
          setText("")
          append(it)
        }
      }
      // A missing flag means the result-returning path in submitQuery.
      isFromDashboard = getBoolean(KEY_IS_FROM_DASHBOARD, false)
    }
    ui.backButton.setOnClickListener { onBackPressed() }
    ui.searchInput.setOnEditorActionListener { textView, actionId, event ->
      handleEditorAction(textView, actionId, event)
    }
    ui.searchInput.requestFocus()
    ui.clearButton.setOnClickListener { ui.searchInput.setText("") }

    ui.resultsList.apply {
      layoutManager = LinearLayoutManager(this@FlightSearchActivity)
      adapter = suggestionAdapter
    }
  }

  fun injectDependencies(mcoApplicationComponent: AppComponent) =
    mcoApplicationComponent.injectFlightSearchActivity(this@FlightSearchActivity)

  /**
   * Puts back the bar colours that onCreate changed for this screen.
   */
  override fun onDestroy() {
    super.onDestroy()
    window.statusBarColor = getColor(R.color.mco_blue)
    WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(false)
    window.navigationBarColor = getColor(R.color.toolbar_white_nav)
  }

  override fun onResume() {
    super.onResume()
    // A fresh subscription on every resume, paired with the unsubscribe in onPause, so suggestions
    // only update while the screen is in the foreground.
    searchSubscription = subscribeToSearchSuggestions()
  }

  override fun onPause() {
    super.onPause()
    searchSubscription.unsubscribeIfActive()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Read back through inputParams in onCreate after recreation.
    outState.putString(KEY_SEARCH_TERM, ui.searchInput.text.toString())
    outState.putBoolean(KEY_IS_FROM_DASHBOARD, isFromDashboard)
  }

  private fun handleEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
    val keyCode = event?.keyCode
    val keyAction = event?.action

    // && binds tighter than ||, so a hardware Enter counts only on key-down and the key-up does
    // not submit a second time. IME actions arrive with a null event, which makes keyCode and
    // keyAction null.
    val isSearchAction = actionId == IME_ACTION_SEARCH ||
        actionId == IME_ACTION_DONE ||
        keyCode == KEYCODE_ENTER && keyAction == ACTION_DOWN

    return if (isSearchAction) {
      submitQuery(textView.text.toString())
      true
    } else {
      // Unhandled actions fall through to the default editor behaviour.
      false
    }
  }

  private fun onSuggestionSelected(searchSuggestion: SearchSuggestion) {
    flightTracker.trackSuggestion(searchSuggestion)

    submitQuery(searchSuggestion.searchQuery)
  }

  private fun submitQuery(searchQuery: String) {
    // Stored before leaving so the query shows up as a historic suggestion on the next search.
    historicRepository.addUserQuery(searchQuery)

    if (isFromDashboard) {
      // Finishing here means back from the flight list skips this screen.
      startActivity(FlightListActivity.newIntent(this, searchQuery))
      finish()
    } else {
      setResult(RESULT_OK, Intent().putExtra(KEY_SEARCH_TERM, searchQuery))
      finish()
      // Called after finish() so the return has no transition animation.
      overridePendingTransition(0, 0)
    }
  }

  private fun subscribeToSearchSuggestions(): Subscription {
    // Yesterday, today and tomorrow
    val searchDays = listOf(
      flightDayFactory.createToday(-1),
      flightDayFactory.createToday(),
      flightDayFactory.createToday(1),
    )

    // combineLatest emits only once both the flights and the text have produced a value. After
    // that, a change on either side re-runs inference against the latest value of the other. An
    // error is reported and ends this subscription until the next resume.
    return Observable.combineLatest(
      observeFlights.observe(searchDays).asObservable().toV1Observable2(),
      ui.searchInput.changes()
        .doOnNext { updateClearButtonVisibility(it) }
        .map(CharSequence::toString)
    ) { flightList, searchText -> suggestionProvider.infer(flightList, searchText) }
      .map { suggestions ->
        suggestions.map { suggestion ->
          SearchSuggestionViewModel(searchSuggestion = suggestion)
        }
      }
      .observeOn(UiSchedulers.mainThread())
      .subscribe({ suggestionAdapter.setSuggestions(it) }, { crashReporter.report(it) })
  }

  private fun updateClearButtonVisibility(searchText: CharSequence) {
    // Whitespace-only text counts as empty and hides the clear button.
    ui.clearButton.visibility = if (searchText.isNotBlank()) VISIBLE else GONE
  }

  companion object {
    private const val KEY_IS_FROM_DASHBOARD = "KeyIsFromDashboard"
    private const val KEY_SEARCH_TERM = "KEY_SEARCH_TERM"

    /**
     * Carries only the dashboard flag; the search starts without a term.
     */
    fun newIntent(context: Context, isFromDashboard: Boolean): Intent {
      return Intent(context, FlightSearchActivity::class.java)
        .putExtra(KEY_IS_FROM_DASHBOARD, isFromDashboard)
    }
  }
}
