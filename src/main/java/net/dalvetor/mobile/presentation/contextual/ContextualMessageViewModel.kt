/*
 * Builds the UI state for a contextual message by combining bookmarked flights, airport busy dates
 * and a location stream into a message context, then fetching a message for that context and
 * mapping it to a UI model. Nothing runs until the state is first read, which starts the pipeline
 * in viewModelScope. Errors the launch catches are logged, and the state becomes an error. Newer
 * contexts cancel stale fetches, and a short debounce drops bursts of results.
 */
package net.dalvetor.mobile.presentation.contextual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.airportbusydates.AirportBusyDatesUseCase
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import com.syvato.dap.shared.flights.domain.model.Flight
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setLoading
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import contextual.ContextualFlightRepository
import contextual.ContextualMessageContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import logging.ErrorLogger
import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel

class ContextualMessageViewModel(
    private val getContextualMessage: ContextualFlightRepository,
    private val getAirportBusyDates: AirportBusyDatesUseCase,
    private val locationProvider: ContextualMessageSource,
    private val observeBookmarkedFlights: ObserveBookmarkedFlights,
    private val messageContextCreator: MessageContextFactory,
    private val uiMapper: ContextualMessageMapper
) : ViewModel() {

    /**
     * Starts as Loading and is written only by the pipeline and by handleError.
     */
    private val uiState = MutableStateFlow<TypedUIState<ContextualMessageUIModel?, Unit>>(
        TypedUIState.Loading
    )

    /**
     * The lazy delegate means the first read starts fetching once, and every later read returns
     * the same read-only view.
     */
    val state: StateFlow<TypedUIState<ContextualMessageUIModel?, Unit>> by lazy {
        createStateFlow()
    }

    private fun createStateFlow(): StateFlow<TypedUIState<ContextualMessageUIModel?, Unit>> {
        startFetchingContextualMessage()
        return uiState.asStateFlow()
    }

    private fun handleError(error: Throwable) {
        ErrorLogger.logError(error)
        uiState.setError()
    }

    private fun startFetchingContextualMessage() {
        viewModelScope.launchCatchingOnIO(::handleError) {
            uiState.setLoading()

            // Start with no bookmarks so the combined flow can emit right away
            val bookmarks: Flow<List<Flight>> = observeBookmarkedFlights.observe().onStart {
                emit(emptyList())
            }

            // Emits a single value. Because combine waits for every source to emit at least once,
            // no context exists until this fetch and the first location arrive.
            val busyDates: Flow<List<AirportBusyDate>> = flow {
                emit(getAirportBusyDates.fetchBusyDates().await())
            }

            val messageContextFlow: Flow<ContextualMessageContext> =
                combine(
                    bookmarks,
                    busyDates,
                    locationProvider.observe().asFlow()
                ) { bookmarkedFlights, busyDates, location ->
                    messageContextCreator.createMessageContext(bookmarkedFlights, busyDates, location)
                }

            // Each context is paired with its fetched message, and a newer context cancels a fetch
            // still in flight. Of results arriving within 50 ms of each other, only the last
            // passes the debounce. A null message becomes a null model, so the state is Normal
            // with null rather than an error.
            messageContextFlow.mapLatest { context ->
                context to getContextualMessage.fetchContextualMessage(context).awaitSingleOrNull()
            }.debounce(50.milliseconds).mapLatest { (context, message) ->
                message?.let { uiMapper.toUiModel(it, context) }
            }.collectLatest {
                uiState.setNormal(it)
            }
        }
    }
}
