/*
 * Gson model for one parking rate, identified by id, name, category and tier, carrying a Double
 * rate and a Long last-updated timestamp.
 */
package net.dalvetor.mobile.data.parkingavailability.model

import com.google.gson.annotations.SerializedName

data class ParkingRateResponse(
  @SerializedName("id")
  val id: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("category")
  val category: String,
  @SerializedName("tier")
  val tier: String,
  @SerializedName("rate")
  val rate: Double,
  @SerializedName("lastUpdatedTimestamp")
  val lastUpdatedTimestamp: Long,
)
