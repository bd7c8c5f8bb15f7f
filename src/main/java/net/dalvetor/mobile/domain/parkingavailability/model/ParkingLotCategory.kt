/*
 * Lot categories, each with an integer priority from 1 through 6, while Unknown carries 999.
 */
package net.dalvetor.mobile.domain.parkingavailability.model

enum class ParkingLotCategory(val priority: Int) {
    Garage(1),
    Valet(2),
    Surface(3),
    Economy(4),
    CellPhone(5),
    HotelGuest(6),
    Unknown(999),
}
