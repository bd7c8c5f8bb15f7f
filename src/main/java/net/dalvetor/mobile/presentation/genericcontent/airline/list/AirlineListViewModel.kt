/*
 * Backs the airline list screen with a loading, normal or error state and one-shot navigation
 * events. The state starts as Loading, and the first read of state launches a fetch in
 * viewModelScope whose result is mapped into the UI model. Any thrown error is logged and switches
 * the state to error. refresh repeats the same fetch, and tapping an airline emits an OpenDetails
 * event with its IATA code.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setNormal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import net.dalvetor.mobile.domain.contentful.airline.FetchAirlines
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineListNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineListUIModel
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineUIModel

import timber.log.Timber

class AirlineListViewModel(
    private val fetchAirlines: FetchAirlines,
    private val mapper: AirlineListMapper,
) : ViewModel() {

    private val mutableNavigationActions = MutableEventFlow<AirlineListNavigationAction>()
    val navigationActions: EventFlow<AirlineListNavigationAction> = mutableNavigationActions.asEventFlow()

    /**
     * refresh never resets this to Loading, so the previous content or error stays visible until
     * the new result arrives.
     */
    private val mutableState = MutableStateFlow<TypedUIState<AirlineListUIModel, Unit>>(TypedUIState.Loading)

    // Loading starts on the first access of the state
    val state: StateFlow<TypedUIState<AirlineListUIModel, Unit>> by lazy { createStateFlow() }

    fun openAirlineDetails(airline: AirlineUIModel) {
        // The event carries only the IATA code, not the rest of the row.
        mutableNavigationActions.setEvent(AirlineListNavigationAction.OpenDetails(airline.iata))
    }

    fun refresh() {
        loadAirlines()
    }

    private fun createStateFlow(): StateFlow<TypedUIState<AirlineListUIModel, Unit>> {
        // The lazy delegate calls this once, so the initial load runs a single time no matter how
        // often state is read.
        loadAirlines()

        return mutableState.asStateFlow()
    }

    private fun loadAirlines() {
        // Each call launches a new coroutine without cancelling earlier ones, so the last to
        // finish sets the state.
        viewModelScope.launchCatchingOnIO(
            onError = ::onFetchAirlinesFailed
        ) {
            val airlines = fetchAirlines()
            mutableState.setNormal(mapper.mapAirlines(airlines))
        }
    }

    private fun onFetchAirlinesFailed(throwable: Throwable) {
        Timber.d(throwable, "Something went wrong while fetching airlines")
        mutableState.setError()
    }
}
