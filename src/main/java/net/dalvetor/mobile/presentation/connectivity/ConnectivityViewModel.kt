/*
 * Turns a connectivity stream into an optional offline banner state for the UI. The first read of
 * state subscribes to the delegate on IO and handles events on the main thread. Each event stores
 * the time, then either clears the banner (connected) or shows it (disconnected). It then launches
 * a job that re-formats the relative text every ten seconds. hideConnectivity marks the banner
 * hidden, and the refresh loop checks that flag to cancel itself.
 */
package net.dalvetor.mobile.presentation.connectivity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.connectivity.ConnectivityDelegate
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.extensions.observeOnMain
import com.jalsanix.utility.utils.coroutines.SerialJob
import com.jalsanix.utility.utils.extensions.subscribeOnIO
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import logging.ErrorLogger

class ConnectivityViewModel(
    private val observeInternetConnection: ConnectivityDelegate,
    private val mapper: ConnectivityUiMapper
) : ViewModel() {

    private val mutableState = MutableStateFlow<ConnectivityUIModel?>(null)
    /**
     * Lazy, so the Rx subscription starts on the first read of state, not at construction.
     */
    val state: StateFlow<ConnectivityUIModel?> by lazy { createState() }

    private var subscription: Disposable? = null
    val updateJob = SerialJob()

    /**
     * Set on every connectivity event before the refresh job starts, so the loop always formats
     * the time of the latest change.
     */
    private var lastUpdated: Long? = null

    private fun createState(): StateFlow<ConnectivityUIModel?> {
        subscribeToConnectivity()

        return mutableState.asStateFlow()
    }

    private fun subscribeToConnectivity() {
        subscription = observeInternetConnection.observeConnectivity()
            .subscribeOnIO()
            .observeOnMain()
            .subscribeBy(
                onError = { logObserveError(it) },
                onNext = { onConnectivityChanged(it) }
            )
    }

    private fun logObserveError(throwable: Throwable) {
        ErrorLogger.d(throwable, "Could not observe internet connection")
    }

    private fun onConnectivityChanged(connected: Boolean) {
        val currentTime = System.currentTimeMillis()
        lastUpdated = currentTime

        // Null means no banner. A new disconnect re-shows a banner hidden earlier, because visible
        // is set back to true.
        if (connected) {
            mutableState.value = null
        } else {
            mutableState.value = ConnectivityUIModel(mapper.formatRelative(currentTime), visible = true)
        }

        // Called for both outcomes; while state is null, the loop's update leaves it null.
        startUpdatedJob()
    }

    private fun onLastUpdatedJobFailed(throwable: Throwable) {
        ErrorLogger.d(throwable, "Could not run last updated job")
    }

    private fun startUpdatedJob() {
        viewModelScope.launchCatchingOnIO(::onLastUpdatedJobFailed, {
            updateJob {
                // A null state does not count as hidden; only an explicit visible = false triggers
                // cancel.
                if (mutableState.value?.visible == false) {
                    updateJob.cancel()
                }

                delay(10 * 1000L)

                // Refresh the relative "last updated" text every 10 seconds while the banner is visible
                while (true) {
                    mutableState.update {
                        // Re-formats from the stored timestamp. For example, a disconnect at T is
                        // shown again as the span from T, measured at T+10s, T+20s and so on.
                        it?.copy(lastUpdated = mapper.formatRelative(lastUpdated ?: 0))
                    }

                    if (mutableState.value?.visible == false) {
                        updateJob.cancel()
                    }

                    delay(10 * 1000L)
                }
            }
        })
    }

    /**
     * No effect when no banner is shown, since null maps to null.
     */
    fun hideConnectivity() {
        mutableState.update {
            it?.copy(visible = false)
        }
    }

    /**
     * Only the Rx subscription is disposed here; the refresh coroutine runs in viewModelScope,
     * which the framework cancels on clear.
     */
    override fun onCleared() {
        subscription?.dispose()
    }
}
