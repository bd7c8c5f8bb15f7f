package net.dalvetor.mobile.data.parkingavailability.model

import u4.c_2

/**
 * The rates list is non-null but may be empty.
 */
data class ParkingRatesDataResponse(
  @c_2("rates")
  val rates: List<ParkingRateResponse>
)
