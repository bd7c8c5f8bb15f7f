/*
 * Runs one combined dashboard refresh of weather, incremental flight sync and waiting times, and
 * keeps only the latest subscription. refreshData starts the work, and stopRefresh cancels
 * whatever is still running.
 */
package net.dalvetor.mobile.dashboard

import com.syvato.dap.shared.flights.domain.IncrementalFlightSync
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.rx2.rxSingle
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeRefresher
import net.dalvetor.mobile.weather.WeatherRefresher

class DashboardRefresher(
    private val weatherRefresher: WeatherRefresher,
    private val waitingTimeRefresher: WaitingTimeRefresher,
    private val incrementalFlightSync: IncrementalFlightSync
) {


    /**
     * stopRefresh disposes this but leaves it set, and the next refreshData disposes it again.
     */
    private var subscription: Disposable? = null

    fun stopRefresh() {
        subscription?.dispose()
    }

    fun refreshData() {
        val currentSubscription = subscription
        // Cancels any earlier refresh first, so repeated calls never leave two chains running.
        currentSubscription?.dispose()

        val refreshWeather = weatherRefresher.observeRefresh()
        // Wraps the suspending sync in a Single so that it can join the Rx zip.
        val syncFlights = rxSingle {
            incrementalFlightSync.syncFromRepository()
        }.toObservable()

        // zip emits a single true only after the weather refresh, the flight sync and the waiting
        // times refresh have all emitted; their values are ignored.
        val result: Observable<Boolean> = Observable.zip(
            refreshWeather,
            syncFlights,
            waitingTimeRefresher.getWaitingTimesObservable(),
        ) { _, _, _ ->
            true
        }

        subscription = result
            .onErrorReturn {
                false
            }
            .subscribeOnIO()
            .observeOnMain()
            .subscribe {
                consumeRefreshResult(it)
            }
    }

    private fun consumeRefreshResult(listSynchronized: Boolean) {
        // The refresh result is not used.
    }
}
