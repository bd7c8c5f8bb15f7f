/*
 * Implements ParkingRepository by calling the service and passing its response straight to the
 * mapper. Each fetch issues a new request with no caching. Any exception thrown by the service
 * call propagates to the caller unchanged.
 */
package net.dalvetor.mobile.data.parkingavailability

import net.dalvetor.mobile.domain.parkingavailability.ParkingRepository
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLot
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingRate

class RemoteParkingAvailabilityRepository(
    private val mapper: ParkingAvailabilityMapper,
    private val service: ParkingAvailabilityService
) : ParkingRepository {
    override suspend fun fetchRates(): List<ParkingRate> =
        mapper.mapParkingRates(service.getParkingRates())

    override suspend fun fetchLots(): List<ParkingLot> =
        mapper.mapParkingLots(service.getParkingAvailability())
}
