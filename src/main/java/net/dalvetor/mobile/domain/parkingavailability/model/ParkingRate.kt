/*
 * Rate entry keyed by id; unlike ParkingLot, its category is a plain String and its rate is never
 * null.
 */
package net.dalvetor.mobile.domain.parkingavailability.model

data class ParkingRate (
    val id: String,
    val name: String,
    val category: String,
    val tier: String,
    val rate: Double,
    val lastUpdatedTimestamp: Long
)
