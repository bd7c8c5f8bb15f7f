/*
 * Gson model for a parking entry's attributes, here only the ev flag.
 */
package net.dalvetor.mobile.data.parkingavailability.model

import com.google.gson.annotations.SerializedName

data class ParkingAvailabilityAttributesResponse(
  @SerializedName("ev")
  val hasEv: Boolean,
)
