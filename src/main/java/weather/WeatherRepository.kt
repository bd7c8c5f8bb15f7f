/*
 * Contract for storing weather and reading it by IATA code: as a stream, once as a nullable value,
 * or for several codes.
 */
package weather

import io.reactivex.Observable
import java.util.Optional
import net.dalvetor.mobile.domain.weather.model.Weather

interface WeatherRepository {

    fun storeWeather(
        weather: List<Weather>
    )

    fun observeWeatherForAirport(
        iata: String
    ): Observable<Optional<Weather>>

    fun getWeatherForAirport(iata: String): Weather?

    fun getWeatherForIataCodes(iatas: List<String>): Observable<List<Weather>>
}
