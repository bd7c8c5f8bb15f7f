/*
 * Feature flags for a parking lot, made up of the single hasEv flag.
 */
package net.dalvetor.mobile.domain.parkingavailability.model

data class ParkingLotAttributes(
    val hasEv: Boolean
)
