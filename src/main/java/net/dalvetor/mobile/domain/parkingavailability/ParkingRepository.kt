/*
 * Supplies the lot and rate lists, which callers fetch in parallel and join by matching id.
 */
package net.dalvetor.mobile.domain.parkingavailability

import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLot
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingRate

interface ParkingRepository {
    suspend fun fetchRates(): List<ParkingRate>
    suspend fun fetchLots(): List<ParkingLot>
}
