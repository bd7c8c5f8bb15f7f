/*
 * Builds the real parking-availability chain by hand: Retrofit service, mapper and repository, use
 * case, view model and UI mapper. One case points it at the local stub server and the other at an
 * address with no server. Nothing is called on the view model to start loading, so settledState
 * waits for the fetch the view model starts on its own. It pumps the main looper until the state
 * leaves Loading.
 */
package net.dalvetor.mobile.presentation.parkingavailability

import app.network.HostUrl
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import net.dalvetor.mobile.R
import net.dalvetor.mobile.data.parkingavailability.ParkingAvailabilityMapper
import net.dalvetor.mobile.data.parkingavailability.ParkingAvailabilityService
import net.dalvetor.mobile.data.parkingavailability.RemoteParkingAvailabilityRepository
import net.dalvetor.mobile.domain.parkingavailability.FetchParkingAvailabilityZones
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotStatus
import net.dalvetor.mobile.parkingavailability.ParkingAvailabilityTextProvider
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModel
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModelMapper
import net.dalvetor.mobile.stubserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Parking availability: the screen's view model lists the server's lots per zone (garages first)
 * with their status and daily rate, or an error when the server can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingAvailabilityViewModelTest {

    /**
     * Retrofit requires the base URL to end with "/", which both callers' URLs do. Each view model
     * gets its own client.
     */
    private fun viewModel(baseUrl: String): ParkingAvailabilityViewModel {
        val service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ParkingAvailabilityService::class.java)
        return ParkingAvailabilityViewModel(
            FetchParkingAvailabilityZones(RemoteParkingAvailabilityRepository(ParkingAvailabilityMapper(), service)),
            ParkingAvailabilityUIModelMapper(ParkingAvailabilityTextProvider())
        )
    }

    /**
     * Each round first idles the main looper, so results posted from the network thread get
     * delivered, then checks the state. After 200 rounds of 50 ms sleep plus idling, the state is
     * returned even if still Loading, and the caller's checks then fail.
     */
    private fun ParkingAvailabilityViewModel.settledState(): TypedUIState<ParkingAvailabilityUIModel, Unit> {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (state.value !is TypedUIState.Loading) return state.value
            Thread.sleep(50)
        }
        return state.value
    }

    @Test
    fun theServersLotsAreListedPerZoneWithStatusAndRate() {
        LocalServer.start()
        // The server starts before the view model is built, so the first fetch can reach it.
        val state = viewModel(HostUrl().baseUrl).settledState()

        // The cast throws if the state is Error or still Loading, which fails the test.
        val zones = (state as TypedUIState.Normal).data.parkingZones
        // The garage zone must come first.
        assertEquals(StringUIModel.Res(R.string.parking_availability_zone_garage), zones.first().title)
        val garages = zones.first().locations
        assertEquals(3, garages.size)
        // single() fails if no garage or more than one has this name.
        val terminalA = garages.single { it.name == StringUIModel.Raw("Terminal A Garage") }
        assertEquals(ParkingLotStatus.Full, terminalA.status)
        val terminalC = garages.single { it.name == StringUIModel.Raw("Terminal C Garage") }
        assertEquals(true, terminalC.showEvCharging)
        // The rate string is a resource formatted with the daily rate "30".
        assertEquals(StringUIModel.Res(R.string.parking_availability_rate, "30"), terminalC.rate)
    }

    @Test
    fun anUnreachableServerGivesTheErrorState() {
        // No server answers at this address here, so the fetch fails and the view model has to
        // land in Error rather than stay in Loading.
        val state = viewModel("http://127.0.0.1:9/").settledState()
        assertEquals(true, state is TypedUIState.Error)
    }
}
