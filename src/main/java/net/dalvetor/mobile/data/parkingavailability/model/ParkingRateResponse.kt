package net.dalvetor.mobile.data.parkingavailability.model

import u4.c_2

/**
 * The rate is required and non-null, unlike availability counts.
 */
data class ParkingRateResponse(
  @c_2("id")
  val id: String,
  @c_2("name")
  val name: String,
  @c_2("category")
  val category: String,
  @c_2("tier")
  val tier: String,
  @c_2("rate")
  val rate: Double,
  @c_2("lastUpdatedTimestamp")
  val lastUpdatedTimestamp: Long,
)
