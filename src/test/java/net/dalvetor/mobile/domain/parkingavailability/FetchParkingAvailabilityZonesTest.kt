/*
 * Turns a stubbed parking API into zones through the remote repository, its mapper and
 * FetchParkingAvailabilityZones, and checks the order of zones and lots, free spaces, status and
 * rates. The stub service answers both suspend endpoints from fixed lists; runBlocking runs
 * fetchZones to completion on the test thread.
 */
package net.dalvetor.mobile.domain.parkingavailability

import com.jalsanix.lunr.Response
import kotlinx.coroutines.runBlocking
import net.dalvetor.mobile.data.parkingavailability.ParkingAvailabilityMapper
import net.dalvetor.mobile.data.parkingavailability.ParkingAvailabilityService
import net.dalvetor.mobile.data.parkingavailability.RemoteParkingAvailabilityRepository
import net.dalvetor.mobile.data.parkingavailability.model.ParkingAvailabilityAttributesResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingAvailabilityDataResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingAvailabilityResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingRateResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingRatesDataResponse
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotCategory
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Parking availability: the API's lots become zones per category (garages first), each lot with
 * its free spaces, status and the rate the rates endpoint gives for it.
 */
class FetchParkingAvailabilityZonesTest {

    /**
     * Each lot's id also serves as its second field; capacity, attributes and the trailing values
     * are the same for every lot, so only category, status and free spaces vary.
     */
    private fun lot(id: String, category: String, status: String?, available: Int?) = ParkingAvailabilityResponse(
        id, id, category, ParkingAvailabilityAttributesResponse(hasEv = false), "standard",
        status, available, null, 100, "a", "Terminal A", 1_700_000_000L
    )

    private val service = object : ParkingAvailabilityService {
        // The lots come in an order the zones should not keep: economy first, and garage B before
        // garage A.
        override suspend fun getParkingAvailability() = Response(
            ParkingAvailabilityDataResponse(
                listOf(
                    lot("north-park-place", "economy", "open", 250),
                    lot("parking-garage-b", "garage", "full", 0),
                    lot("parking-garage-a", "garage", "open", 42),
                )
            )
        )

        // Garage B has no rate here, so its rate should come out null rather than fail or borrow
        // another lot's.
        override suspend fun getParkingRates() = Response(
            ParkingRatesDataResponse(
                listOf(
                    ParkingRateResponse("parking-garage-a", "Garage A", "garage", "standard", 24.0, 1_700_000_000L),
                    ParkingRateResponse("north-park-place", "North Park Place", "economy", "standard", 12.0, 1_700_000_000L),
                )
            )
        )
    }

    @Test
    fun lotsAreListedPerZoneWithTheirFreeSpacesAndRates() {
        val zones = runBlocking {
            FetchParkingAvailabilityZones(RemoteParkingAvailabilityRepository(ParkingAvailabilityMapper(), service)).fetchZones()
        }

        // Garages come first even though the service lists the economy lot first.
        assertEquals(listOf(ParkingLotCategory.Garage, ParkingLotCategory.Economy), zones.map { it.category })
        val garages = zones[0].parkingLot
        // Garage A comes before garage B, the reverse of their order in the response.
        assertEquals(listOf("parking-garage-a", "parking-garage-b"), garages.map { it.id })
        assertEquals(listOf(42, 0), garages.map { it.available })
        assertEquals(listOf(ParkingLotStatus.Open, ParkingLotStatus.Full), garages.map { it.status })
        // The rates are joined by lot id: garage A gets 24.0 and garage B null.
        assertEquals(listOf(24.0, null), garages.map { it.rate })
        // The economy zone holds only north-park-place, with 12.0 from the rates endpoint.
        assertEquals(12.0, zones[1].parkingLot.single().rate)
    }
}
