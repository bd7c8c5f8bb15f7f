/*
 * Retrofit interface that fetches weather by airport code. The defaulted headers and forecast
 * value mean callers such as WeatherFetcher pass only the code.
 */
package net.dalvetor.mobile.weather

import com.jalsanix.lunr.Response
import io.reactivex.Observable
import net.dalvetor.mobile.weather.model.WeatherResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherService {
    @GET("weather/{iata}/")
    fun getWeather(
        @Header("version") version: String = "150",
        @Header("client_version") clientVersion: String = "356.a.release",
        @Path("iata") iata: String,
        @Query("forecast") forecast: Int = 0
    ): Observable<Response<WeatherResponse>>

    companion object
}
