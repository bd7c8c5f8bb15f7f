/*
 * Exposes the saved car parking location to a widget as a StateFlow, fed by an Rx subscription
 * that runs on IO and delivers on main. The subscription starts lazily on the first
 * getParkingLocationState call, restarts on reload and is disposed in onCleared. Clicks become
 * one-off navigation events.
 */
package app.parking

import androidx.lifecycle.ViewModel
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.ErrorLogger
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLocation
import net.dalvetor.mobile.presentation.parking.widget.model.ParkingLocationUIModel
import net.dalvetor.mobile.presentation.parking.widget.model.ParkingLocationUIModelMapper
import net.dalvetor.mobile.presentation.parking.widget.model.RememberParkingWidgetNavigationAction
import kotlin.jvm.optionals.getOrNull
import parking.ParkingLocationObserver
import java.util.Optional

class ParkingWidgetViewModel(
    private val getParkingLocation: ParkingLocationObserver,
    private val mapper: ParkingLocationUIModelMapper,
    private val textProvider: RowTextProvider
) : ViewModel() {

    /**
     * Holds the current subscription so a resubscribe or onCleared can dispose it; each subscribe
     * replaces it.
     */
    private var locationSubscription: Disposable? = null
    private val navigationEvents = MutableEventFlow<RememberParkingWidgetNavigationAction>()
    val navigationFlow: EventFlow<RememberParkingWidgetNavigationAction> = navigationEvents.asEventFlow()

    private val _parkingLocation = MutableStateFlow<ParkingLocationUIModel?>(null)
    /**
     * Lazy, so only the first read subscribes; later reads return the same flow without
     * subscribing again.
     */
    private val parkingLocation by lazy { loadParkingLocation() }
    /**
     * Raw model kept beside the UI model because onMapClicked needs its map identifier.
     */
    private var parkingLocationModel: CarParkingLocation? = null

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private fun loadParkingLocation(): StateFlow<ParkingLocationUIModel?> {
        subscribeToParkingLocation()

        return _parkingLocation.asStateFlow()
    }

    private fun subscribeToParkingLocation() {
        locationSubscription?.dispose()
        locationSubscription = getParkingLocation.observeParkingLocation()
            .subscribeOnIO()
            .observeOnMain()
            .subscribeBy(
                onError = ::onLocationError,
                onNext = ::onLocationLoaded
            )
    }

    /**
     * A present location stores the model, maps it and sets loading true; an empty Optional clears
     * the UI model and sets loading false.
     */
    private fun onLocationLoaded(location: Optional<CarParkingLocation>) {
        location.getOrNull()?.let {
            parkingLocationModel = it
            _parkingLocation.value = mapper.toUIModel(it)
            _loading.value = true
        } ?: run {
            _parkingLocation.value = null
            _loading.value = false
        }
    }

    /**
     * An Rx error ends this subscription, so no more locations arrive until reload subscribes
     * again; current state is left as it was.
     */
    private fun onLocationError(throwable: Throwable) {
        ErrorLogger.log(throwable, "Could not fetch parking location")
    }

    override fun onCleared() {
        super.onCleared()
        locationSubscription?.dispose()
    }

    fun getParkingLocationState() = parkingLocation

    fun onRememberParkingClicked() {
        navigationEvents.setEvent(RememberParkingWidgetNavigationAction.OpenRememberParking)
    }

    /**
     * Does nothing until a location with a map identifier has loaded; the placemark id gets the
     * provider's language appended.
     */
    fun onMapClicked() {
        parkingLocationModel?.mapIdentifier?.let {
            navigationEvents.setEvent(
                RememberParkingWidgetNavigationAction.OpenMap(
                    mapId = it.mapId,
                    placemarks = arrayOf(it.appendLanguageToLocationId(textProvider.language))
                )
            )
        }
    }

    fun reload() = subscribeToParkingLocation()
}
