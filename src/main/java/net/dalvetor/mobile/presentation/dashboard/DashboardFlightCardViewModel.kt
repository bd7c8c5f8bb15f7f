/*
 * Builds the dashboard's flight-card list by combining bookmarked flights with security waiting
 * times and exposing the result as one UI state. Reading state for the first time starts the work:
 * a sync runs, then the two observed streams are combined and each flight is paired with a waiting
 * time whose gate range covers its gate. The pairs are mapped to card models and published as the
 * normal state. Failures are logged and turn the state into an error, while retry only runs the
 * sync again.
 */
package net.dalvetor.mobile.presentation.dashboard

import androidx.lifecycle.ViewModel
import com.syvato.dap.shared.flights.domain.IncrementalFlightSync
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import com.syvato.dap.shared.flights.domain.model.Flight
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setLoading
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import com.jalsanix.utility.utils.coroutines.SerialJob
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel
import app.terminal.TerminalGateResolver
import timber.log.Timber
import waittime.ObserveSecurityWaitTimes

class DashboardFlightCardViewModel internal constructor(
    private val observeBookmarkedFlights: ObserveBookmarkedFlights,
    private val observeSecurityWaitTimes: ObserveSecurityWaitTimes,
    private val uiMapper: FlightCardUIModelMapper,
    private val syncFlights: IncrementalFlightSync,
) : ViewModel() {

    /**
     * Starts as Loading, so the UI shows a loading state until the first combined emission arrives
     * or an error is set.
     */
    private val stateFlow = MutableStateFlow<TypedUIState<ImmutableList<FlightCardUIModel>, Unit>>(TypedUIState.Loading)
    private val observeJob = SerialJob()
    private val retryJob = SerialJob()

    /**
     * Because of lazy, only the first read calls startObservingFlights, and later reads return the
     * same read-only view without starting the work again.
     */
    val state: StateFlow<TypedUIState<ImmutableList<FlightCardUIModel>, Unit>> by lazy {
        startObservingFlights()
        stateFlow.asStateFlow()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun handleError(error: Throwable) {
        Timber.e(error)
        stateFlow.setError()
    }

    // Pairs each flight with the first waiting time whose gate range contains the flight's gate.
    private fun transformCombineResult(
        flights: List<Flight>,
        waitingTimes: List<WaitingTime>,
    ): List<Pair<Flight, WaitingTime?>> = flights.map { flight ->
        val gateNumber = flight.gate?.let { gateName ->
            with(TerminalGateResolver) { gateName.findGate() }
        }

        // A flight with no gate, or a gate the resolver cannot read, gets a null waiting time.
        val correspondingWaitingTime = gateNumber?.let { gate ->
            waitingTimes.firstOrNull {
                // A range entry missing either end, or with an end that cannot be resolved, is
                // skipped rather than treated as open-ended.
                if (it.gateStart == null) return@firstOrNull false
                val startNumber = with(TerminalGateResolver) { it.gateStart.findGate() }
                    ?: return@firstOrNull false
                if (it.gateEnd == null) return@firstOrNull false
                val endNumber = with(TerminalGateResolver) { it.gateEnd.findGate() }
                    ?: return@firstOrNull false
                // Both bounds are inclusive, so if the range resolves to 10 and 15, flights at
                // gates 10, 12 and 15 all match.
                startNumber.gate <= gate.gate && gate.gate <= endNumber.gate
            }
        }

        Pair(flight, correspondingWaitingTime)

    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun startObservingFlights() {
        launchCatchingOnIO(observeJob, ::handleError) {
            stateFlow.setLoading()

            // The sync finishes before observation starts, so a failing sync reaches handleError
            // and nothing is combined.
            syncFlights.syncFromRepository()

            // combine emits only after both streams have produced a value, then again whenever
            // either one changes.
            observeBookmarkedFlights.observe()
                .combine(
                    observeSecurityWaitTimes.observe()
                        .asFlow()
                ) { flights, waitingTimes -> transformCombineResult(flights, waitingTimes) }
                .mapLatest { result -> result.map { (flight, wait) -> uiMapper.map(flight, wait) }.toImmutableList() }
                .collectLatest(stateFlow::setNormal)
        }
    }

    fun retry() {
        // Errors here are only logged and stateFlow is left as it is.
        launchCatchingOnIO(retryJob, Timber.Forest::e) {
            syncFlights.syncFromRepository()
        }
    }
}
