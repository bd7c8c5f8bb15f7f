/*
 * Retrofit interface with two suspending GET calls, both resolved against the client's base URL.
 * The location code is fixed in each path, so neither call takes parameters.
 */
package net.dalvetor.mobile.data.parkingavailability

import com.jalsanix.lunr.Response
import net.dalvetor.mobile.data.parkingavailability.model.ParkingAvailabilityDataResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingRatesDataResponse
import retrofit2.http.GET

interface ParkingAvailabilityService {
    @GET("parking/availability/MCO")
    suspend fun getParkingAvailability(): Response<ParkingAvailabilityDataResponse>

    @GET("parking/rates/MCO")
    suspend fun getParkingRates(): Response<ParkingRatesDataResponse>
}
