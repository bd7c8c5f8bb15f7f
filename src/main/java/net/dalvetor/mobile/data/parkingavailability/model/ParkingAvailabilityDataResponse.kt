package net.dalvetor.mobile.data.parkingavailability.model

import u4.c_2

/**
 * The list is non-null but may be empty.
 */
data class ParkingAvailabilityDataResponse(
  @c_2("parkingAvailability") val parkingAvailability: List<ParkingAvailabilityResponse>
)
