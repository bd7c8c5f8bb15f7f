/*
 * Gson wrapper that deserializes the rates array into a list of parking rates.
 */
package net.dalvetor.mobile.data.parkingavailability.model

import com.google.gson.annotations.SerializedName

data class ParkingRatesDataResponse(
  @SerializedName("rates")
  val rates: List<ParkingRateResponse>
)
