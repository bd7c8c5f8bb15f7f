/*
 * Loads parking availability zones through the fetch use case on an IO coroutine, maps them with
 * the mapper and publishes the result as a TypedUIState. Navigation actions go out separately as
 * one-off events. Refresh and retry both restart the load. A shared generation counter links each
 * background job to the call that started it, so only the newest job may write its result or
 * error.
 */
package net.dalvetor.mobile.presentation.parkingavailability

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setLoading
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.dalvetor.mobile.domain.parkingavailability.FetchParkingAvailabilityZones
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityNavigationAction
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModel
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModelMapper
import logging.ErrorLogger

class ParkingAvailabilityViewModel(
    val fetchParkingAvailabilityZones: FetchParkingAvailabilityZones,
    val mapper: ParkingAvailabilityUIModelMapper
) : ViewModel() {

    private val mutableNavigationEvents = MutableEventFlow<ParkingAvailabilityNavigationAction>()
    val navigationEvents: EventFlow<ParkingAvailabilityNavigationAction> = mutableNavigationEvents.asEventFlow()

    /**
     * Starts as Loading, so the first fetch never calls setLoading and the screen still shows
     * loading until that fetch ends.
     */
    private val mutableState = MutableStateFlow<TypedUIState<ParkingAvailabilityUIModel, Unit>>(TypedUIState.Loading)

    // The first fetch starts when the state is first accessed
    val state: StateFlow<TypedUIState<ParkingAvailabilityUIModel, Unit>> by lazy {
        createStateFlow()
    }

    /**
     * Runs once through the lazy delegate. It starts the fetch before handing out the read-only
     * view of mutableState.
     */
    private fun createStateFlow(): StateFlow<TypedUIState<ParkingAvailabilityUIModel, Unit>> {
        fetchParkingAvailabilityZones()

        return mutableState.asStateFlow()
    }

    /**
     * Volatile because the counter is written on the caller's thread and read again inside IO
     * jobs.
     */
    @Volatile
    private var fetchGeneration = 0

    /**
     * Only refresh and retry reset to Loading; the first fetch relies on the initial value. Each
     * call starts a new job; results of earlier jobs are ignored.
     */
    private fun fetchParkingAvailabilityZones(isRefresh: Boolean = false) {
        // Example: the first fetch takes generation 1, and a refresh before it ends takes 2, so
        // job 1's result and error checks then fail.
        val generation = ++fetchGeneration
        if (isRefresh) mutableState.setLoading()

        // The failure handler checks the generation too, so an outdated error cannot replace a
        // newer Loading or Normal state.
        viewModelScope.launchCatchingOnIO({ throwable ->
            if (generation == fetchGeneration) onFetchParkingAvailabilityZonesFailed(throwable)
        }) {
            val zones = fetchParkingAvailabilityZones.fetchZones()
            val uiModel = mapper.toUIModel(zones)
            // Outdated jobs still fetch and map; only the write to the state is skipped.
            if (generation == fetchGeneration) mutableState.setNormal(uiModel)
        }
    }

    /**
     * Logs at debug level, then moves the state to Error with no payload, matching the Unit error
     * type.
     */
    private fun onFetchParkingAvailabilityZonesFailed(throwable: Throwable) {
        ErrorLogger.d(
            throwable = throwable,
            message = "Fetching parking availability zones failed"
        )
        mutableState.setError()
    }

    fun openBookingUrl() {
        // The URL is fixed, so every call emits the same OpenUrl action.
        mutableNavigationEvents.setEvent(ParkingAvailabilityNavigationAction.OpenUrl("https://parking.airport.example/book/APT/Parking?parkingCmd=collectParkingDetails"))
    }

    fun openMap() {
        mutableNavigationEvents.setEvent(ParkingAvailabilityNavigationAction.OpenMap)
    }

    fun refresh() {
        fetchParkingAvailabilityZones(isRefresh = true)
    }

    /**
     * Behaves the same as refresh.
     */
    fun retry() {
        fetchParkingAvailabilityZones(isRefresh = true)
    }

    companion object
}
