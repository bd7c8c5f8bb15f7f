package net.dalvetor.mobile.data.parkingavailability.model

import u4.c_2

/**
 * Status, counts and terminal fields may be null, so callers must handle an entry without live
 * occupancy or terminal data.
 */
data class ParkingAvailabilityResponse(
  @c_2("id")
  val id: String,
  @c_2("name")
  val name: String,
  @c_2("category")
  val category: String,
  @c_2("attributes")
  val attributes: ParkingAvailabilityAttributesResponse,
  @c_2("tier")
  val tier: String,
  @c_2("status")
  val status: String?,
  @c_2("available")
  val available: Int?,
  @c_2("occupied")
  val occupied: Int?,
  @c_2("total")
  val total: Int?,
  @c_2("terminalId")
  val terminalId: String?,
  @c_2("terminalName")
  val terminalName: String?,
  @c_2("lastUpdatedTimestamp")
  val lastUpdatedTimestamp: Long,
)
