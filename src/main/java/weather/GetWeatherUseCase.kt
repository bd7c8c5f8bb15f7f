/*
 * Delegates to the repository with the fixed IATA code "MCO" and returns its stream of optional
 * weather unchanged.
 */
package weather

import io.reactivex.Observable
import java.util.Optional
import net.dalvetor.mobile.domain.weather.model.Weather

/**
 * Observes the weather for the airport
 */
class GetWeatherUseCase(
    private val repository: WeatherRepository
) {

    fun observeWeather(): Observable<Optional<Weather>> =
        repository.observeWeatherForAirport("MCO")
}
