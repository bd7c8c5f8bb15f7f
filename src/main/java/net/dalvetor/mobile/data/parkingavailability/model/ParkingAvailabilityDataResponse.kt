/*
 * Gson wrapper that deserializes the parkingAvailability array into a list of entries.
 */
package net.dalvetor.mobile.data.parkingavailability.model

import com.google.gson.annotations.SerializedName

data class ParkingAvailabilityDataResponse(
  @SerializedName("parkingAvailability") val parkingAvailability: List<ParkingAvailabilityResponse>
)
