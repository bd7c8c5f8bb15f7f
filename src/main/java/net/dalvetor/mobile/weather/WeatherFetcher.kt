/*
 * Fetches current weather for one airport code and turns the response into a list holding zero or
 * one Weather, which is then stored.
 */
package net.dalvetor.mobile.weather

import com.jalsanix.m2log.M2Log
import common.ui.LOG_TAG
import io.reactivex.Observable
import net.dalvetor.mobile.domain.weather.model.Weather
import net.dalvetor.mobile.weather.model.WeatherResponse
import weather.WeatherRepository

open class WeatherFetcher(
        private val weatherService: WeatherService,
        private val weatherRepository: WeatherRepository) {

    open fun fetchWeather(iata: String): Observable<List<Weather>> {
        // Errors become an empty list before the store step, so a failed fetch still stores an
        // empty list and the returned stream never errors.
        return weatherService.getWeather(iata = iata)
                .map { it.data as WeatherResponse }
                .map { listOfNotNull(it.current_weather) }
                .doOnError { M2Log.e(LOG_TAG, "An error was encountered fetching weather", it) }
                .onErrorReturn { emptyList() }
                .doOnNext { weatherRepository.storeWeather(it) }
    }
}
