/*
 * Loads one airline's details and placemarks into a Loading, normal or error state, and emits
 * one-off navigation events for link and placemark taps. loadAirline stores the id and starts
 * fetchData, and retry repeats that fetch with the stored id. The work is launched in
 * viewModelScope through launchCatchingOnIO, with onFetchAirlineFailed as the failure handler that
 * logs and sets the error state.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.maps.MapRepository
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.dalvetor.mobile.domain.contentful.airline.GetAirline
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import logging.ErrorLogger
import placemarks.AirlineDetailsAnalytics
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailUIModel
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.PlacemarkUIModel

class AirlineDetailsViewModel(
    private val fetchAirline: GetAirline,
    private val mapper: AirlineDetailsUIModelMapper,
    private val fetchPlaceMarksForAirline: AirlineDetailsAnalytics,
    private val mapRepository: MapRepository
) : ViewModel() {

    /**
     * Set only through loadAirline, so calling retry before any load ends in the error state.
     */
    var airlineId: String? = null
        private set

    private val navigationEvents = MutableEventFlow<AirlineDetailNavigationAction>()
    val events = navigationEvents.asEventFlow()

    /**
     * Starts as Loading and is never set back to Loading, so a retry keeps the previous error or
     * content visible until the new fetch finishes.
     */
    private val mutableState = MutableStateFlow<TypedUIState<AirlineDetailUIModel, Unit>>(TypedUIState.Loading)
    val state: StateFlow<TypedUIState<AirlineDetailUIModel, Unit>> by lazy { mutableState.asStateFlow() }

    fun retry() {
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launchCatchingOnIO(::onFetchAirlineFailed) {
            val id = airlineId
            // A null id cannot be fetched, so the screen goes straight to error instead of calling
            // the use case.
            if (id == null) {
                mutableState.setError()
                return@launchCatchingOnIO
            }

            // The airline and its placemarks are fetched one after the other. A throw here, or in
            // any map lookup, skips setNormal.
            val airline = fetchAirline(id)
            val placemark = fetchPlaceMarksForAirline.getPlacemarks(id)
            // Each placemark is paired with its map, or with null when it has no map id. Equal
            // placemarks collapse into one key in toMap.
            val placemarksWithMap = placemark
                .map { placemark -> placemark to placemark.map?.let { mapRepository.getMap(it) } }
                .toMap()
            mutableState.setNormal(mapper.toUIModel(airline, placemarksWithMap))
        }
    }

    private fun onFetchAirlineFailed(throwable: Throwable) {
        ErrorLogger.d(throwable, "Something went wrong while fetching airline")
        mutableState.setError()
    }

    fun loadAirline(airlineId: String?) {
        this.airlineId = airlineId
        fetchData()
    }

    /**
     * Only external and phone links navigate; any other link type is ignored.
     */
    fun onLinkClicked(link: GenericContentLinkUIModel) {
        when (link) {
            is GenericContentLinkUIModel.ExternalLink ->
                navigationEvents.setEvent(AirlineDetailNavigationAction.OpenUrl(link.url))
            is GenericContentLinkUIModel.PhoneLink ->
                navigationEvents.setEvent(AirlineDetailNavigationAction.Dial(link.number))
            else -> Unit
        }
    }

    fun onPlacemarkClicked(placemark: PlacemarkUIModel) {
        navigationEvents.setEvent(AirlineDetailNavigationAction.OpenMap(placemark.mapId, placemark.placemarkId))
    }

}
