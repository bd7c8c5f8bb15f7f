/*
 * Pairs one ParkingLotCategory with a list of ParkingLot entries.
 */
package net.dalvetor.mobile.domain.parkingavailability.model

data class ParkingZone(
    val category: ParkingLotCategory,
    val parkingLot: List<ParkingLot>
)
