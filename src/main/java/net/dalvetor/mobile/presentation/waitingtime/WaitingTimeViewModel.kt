/*
 * Exposes security waiting times as a UI state flow plus a last-updated label, and keeps them
 * fresh. The first read of state triggers fetchWaitingTimes, which subscribes to
 * observeSecurityWaitTimes and starts a coroutine loop that asks WaitingTimeRefresher for a
 * refresh every minute. Stream results are mapped through WaitingTimeUIModelMapper into the normal
 * state, while stream errors, empty lists and loop failures all set the error state.
 */
package net.dalvetor.mobile.presentation.waitingtime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setLoading
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import com.jalsanix.utility.utils.coroutines.SerialJob

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimeUIModelMapper
import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimesUIModel

import logging.ErrorLogger

import waittime.ObserveSecurityWaitTimes

class WaitingTimeViewModel(
    private val observeSecurityWaitTimes: ObserveSecurityWaitTimes,
    private val waitingTimeRefresher: WaitingTimeRefresher,
    private val mapper: WaitingTimeUIModelMapper,
) : ViewModel() {
    private var subscription: Disposable? = null
    private val lastUpdatedMutable = MutableStateFlow<StringUIModel?>(null)
    val lastUpdatedState = lastUpdatedMutable.asStateFlow()
    private val mutableState =
        MutableStateFlow<TypedUIState<WaitingTimesUIModel, Unit>>(TypedUIState.Loading)
    /**
     * Lazy, so the first fetch starts only when something first reads state.
     */
    val state by lazy { createState() }
    var refreshJob = SerialJob()

    private fun fetchWaitingTimes(refresh: Boolean = false) {
        // The initial state is already Loading, so only explicit refreshes reset it.
        if (refresh) mutableState.setLoading()
        // Shows the request time until data arrives; for example, 90_500 ms truncates to 90
        // seconds.
        lastUpdatedMutable.value = mapper.mapLastUpdated(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()))
        // Drops the previous stream so that only one subscription writes to the state.
        subscription?.dispose()
        subscription = observeSecurityWaitTimes()
            .subscribeOnIO()
            .observeOnMain()
            .subscribeBy(
                onError = { throwable ->
                    onFetchError(throwable)
                },
                onNext = { times ->
                    onWaitingTimesLoaded(times)
                }
            )
        startRefreshJob()
    }

    private fun onFetchError(throwable: Throwable) {
        ErrorLogger.d(throwable, "Something went wrong while fetching waiting times")
        mutableState.setError()
    }

    private fun onWaitingTimesLoaded(times: List<WaitingTime>) {
        // An empty list counts as an error and leaves the request-time label in place.
        if (times.isEmpty()) {
            mutableState.setError()

        } else {
            // The label now reflects the data itself rather than the request time.
            lastUpdatedMutable.value = mapper.mapLastUpdated(times)
            mutableState.setNormal(mapper.mapToWaitingTimes(times))
        }
    }

    private fun onRefreshFailed(throwable: Throwable) {
        ErrorLogger.d(throwable, "Failed to refresh wait times")
        mutableState.setError()
    }

    private fun startRefreshJob() {
        viewModelScope.launchCatchingOnIO(::onRefreshFailed) {
            refreshJob {
                // Runs until the coroutine is cancelled, for example when viewModelScope ends on
                // clear. The refresher ignores repeat calls while one is pending, and exceptions
                // land in onRefreshFailed.
                while (true) {
                    waitingTimeRefresher.scheduleRefresh(System.currentTimeMillis(), REFRESH_INTERVAL_MILLIS)
                    delay(REFRESH_INTERVAL_MILLIS)
                }
            }
        }
    }

    private fun createState(): StateFlow<TypedUIState<WaitingTimesUIModel, Unit>> {
        fetchWaitingTimes()
        return mutableState.asStateFlow()
    }

    fun refresh() {
        fetchWaitingTimes(refresh = true)
    }

    override fun onCleared() {
        super.onCleared()
        // Only the Rx stream needs manual disposal here, because viewModelScope coroutines are
        // cancelled by the framework.
        subscription?.dispose()
    }

    companion object {
        /**
         * 60_000 ms, used both as the loop period and as the refresher's callback delay.
         */
        private val REFRESH_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(60) // 1 minute
    }
}
