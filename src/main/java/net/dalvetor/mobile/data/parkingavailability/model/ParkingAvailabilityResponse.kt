/*
 * Gson model for one parking availability entry, with its nested attributes object. Status, the
 * available, occupied and total counts, and the terminal fields are nullable, so callers must
 * handle them being absent; nothing here checks that the counts add up.
 */
package net.dalvetor.mobile.data.parkingavailability.model

import com.google.gson.annotations.SerializedName

data class ParkingAvailabilityResponse(
  @SerializedName("id")
  val id: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("category")
  val category: String,
  @SerializedName("attributes")
  val attributes: ParkingAvailabilityAttributesResponse,
  @SerializedName("tier")
  val tier: String,
  @SerializedName("status")
  val status: String?,
  @SerializedName("available")
  val available: Int?,
  @SerializedName("occupied")
  val occupied: Int?,
  @SerializedName("total")
  val total: Int?,
  @SerializedName("terminalId")
  val terminalId: String?,
  @SerializedName("terminalName")
  val terminalName: String?,
  @SerializedName("lastUpdatedTimestamp")
  val lastUpdatedTimestamp: Long,
)
