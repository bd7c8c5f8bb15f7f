package net.dalvetor.mobile.data.parkingavailability.model

import u4.c_2

/**
 * Non-null Boolean, so EV support has no unknown state.
 */
data class ParkingAvailabilityAttributesResponse(
  @c_2("ev")
  val hasEv: Boolean,
)
