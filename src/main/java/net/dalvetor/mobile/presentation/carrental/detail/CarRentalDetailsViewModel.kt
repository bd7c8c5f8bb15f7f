/*
 * Loads one car rental company's detail screen once a company id is set, and turns user clicks
 * into navigation events. Assigning companyId launches a background load that reads the company,
 * then its placemarks, then each placemark's map, and publishes the mapped model through state.
 * Any failure is logged and switches state to error. Link and placemark clicks only emit
 * navigation actions and never touch state, and reload repeats the load for the current id.
 */
package net.dalvetor.mobile.presentation.carrental.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.maps.MapRepository
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.dalvetor.mobile.domain.contentful.carrental.GetCarRentalCompany
import net.dalvetor.mobile.presentation.genericcontent.carrental.detail.model.CarRentalDetailNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import logging.ErrorLogger
import carrental.CarRentalDetailsUIMapper
import placemarks.FetchPlacemarksForCarRental
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailUIModel
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.PlacemarkUIModel

class CarRentalDetailsViewModel(
    private val fetchCarRentalCompany: GetCarRentalCompany,
    private val mapper: CarRentalDetailsUIMapper,
    private val fetchPlaceMarksForCarRental: FetchPlacemarksForCarRental,
    private val mapRepository: MapRepository,
) : ViewModel() {

    private val mutableNavigationEvents = MutableEventFlow<CarRentalDetailNavigationAction>()
    val navigationEvents: EventFlow<CarRentalDetailNavigationAction> = mutableNavigationEvents.asEventFlow()

    /**
     * Starts as Loading and stays there until companyId is first assigned.
     */
    private val mutableState = MutableStateFlow<TypedUIState<AirlineDetailUIModel, Unit>>(TypedUIState.Loading)

    /**
     * Unlike the list screen, reading state never starts a load here; loading is driven by
     * companyId alone.
     */
    val state: StateFlow<TypedUIState<AirlineDetailUIModel, Unit>> by lazy {
        mutableState.asStateFlow()
    }

    /**
     * Every assignment launches a new load, including one that repeats the same id or sets null.
     */
    var companyId: String? = null
        set(value) {
            field = value
            fetchData()
        }

    private fun fetchData() {
        viewModelScope.launchCatchingOnIO(
            onError = ::onFetchDataFailed,
        ) {
            // Read once so the null check smart-casts and the whole load uses one id, even if the
            // property changes meanwhile.
            val companyId = companyId
            if (companyId == null) {
                // A null id is reported as an error rather than leaving the screen in Loading.
                mutableState.setError()
            } else {
                val companyData = fetchCarRentalCompany(companyId)
                // Runs only after the company fetch succeeds, so a failure there skips the
                // placemark and map calls.
                val placemarks = fetchPlaceMarksForCarRental.execute(companyId)
                // Pair each placemark with its map, if it has one.
                val placemarksWithMapAssets = placemarks.map {
                    // getMap is called only for placemarks that have a map id, one call per
                    // placemark in order; the others pair with null.
                    it to it.map?.let { mapId ->
                        mapRepository.getMap(mapId)
                    }
                }
                // toMap keeps the last pair for equal placemarks, so duplicates collapse to one
                // entry.
                mutableState.setNormal(mapper.map(companyData, placemarksWithMapAssets.toMap()))
            }
        }
    }

    /**
     * Receives errors passed to onError by the launch helper and ends in the same error state as a
     * null id.
     */
    private fun onFetchDataFailed(throwable: Throwable) {
        ErrorLogger.logError(throwable, "Something went wrong while fetching car rentals")
        mutableState.setError()
    }

    fun onLinkClicked(link: GenericContentLinkUIModel) {
        when (link) {
            is GenericContentLinkUIModel.ExternalLink -> {
                mutableNavigationEvents.setEvent(CarRentalDetailNavigationAction.OpenUrl(link.url))
            }

            is GenericContentLinkUIModel.PhoneLink -> {
                mutableNavigationEvents.setEvent(CarRentalDetailNavigationAction.Dial(link.number))
            }

            // A company's contact card carries only website and phone links.
            else -> Unit
        }
    }

    /**
     * Carries both ids so the map screen can open on the chosen placemark.
     */
    fun onPlacemarkClicked(placemark: PlacemarkUIModel) {
        mutableNavigationEvents.setEvent(
            CarRentalDetailNavigationAction.OpenMap(placemark.mapId, placemark.placemarkId)
        )
    }

    /**
     * Reruns with whatever companyId holds, so a null id gives the error state again.
     */
    fun reload() {
        fetchData()
    }
}
