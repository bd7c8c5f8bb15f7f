/*
 * Refreshes weather for the airports of bookmarked flights plus one fixed code, and implements
 * RefreshScheduler over the injected last-update repository. scheduleRefresh cancels any running
 * refresh and runs observeRefresh on the IO scheduler. It records the timestamp on the main thread
 * for each list that arrives. The remaining timing methods delegate to the interface defaults.
 */
package net.dalvetor.mobile.weather

import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.m2log.M2Log
import common.ui.LOG_TAG
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxSingle
import net.dalvetor.mobile.domain.weather.model.Weather
import javax.inject.Provider
import lastupdate.LastUpdateRepository
import refresh.RefreshScheduler

class WeatherRefresher(
        private val appWeatherFetcher: WeatherFetcher,
        private val lastUpdateRepository: LastUpdateRepository,
        private val observeBookmarkedFlights: Provider<ObserveBookmarkedFlights>) :
        RefreshScheduler {

    override val repository: LastUpdateRepository
        get() = lastUpdateRepository

    private var refreshSubscription: Disposable? = null

    private suspend fun getWeatherIATAs(): List<String> {
        // Takes only the first emission of the bookmark flow. The safe calls allow a null flight
        // list, which yields no airports.
        val flights = observeBookmarkedFlights.get().observe().first()
        val airports = flights?.map { it.otherAirport.code }?.distinct()
        // MCO weather is always fetched
        return (airports.orEmpty() + "MCO")
    }

    fun observeRefresh(): Observable<List<Weather>> {
        // rxSingle runs the suspending lookup as a Single. Each code is then fetched separately,
        // and flatMap merges the per-airport results in whatever order they arrive.
        return rxSingle {
            getWeatherIATAs()
        }.toObservable()
                .flatMapIterable { it }
                .flatMap { appWeatherFetcher.fetchWeather(it) }
    }

    override fun refresh(timestamp: Long) = super.refresh(timestamp)

    override fun lastRefreshed(): Long = super.lastRefreshed()

    override fun scheduleRefresh(currentTimestamp: Long, delay: Long) {
        // Disposing first keeps at most one refresh subscription alive.
        refreshSubscription?.dispose()

        refreshSubscription = observeRefresh()
                .subscribeOnIO()
                .observeOnMain()
                .subscribe({
                    // Runs once per airport, and fetchWeather turns fetch errors into empty lists,
                    // so the refresh is recorded even when fetches fail.
                    recordRefresh(currentTimestamp)
                }, { e -> M2Log.e(LOG_TAG, "Failed to refresh weather", e) })
    }

    override fun nextRefresh(): Long = super.nextRefresh()

    override fun isDue(timestamp: Long): Boolean = super.isDue(timestamp)

    companion object
}
