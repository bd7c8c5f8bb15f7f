package weather

import io.reactivex.m_2
import java.util.Optional
import net.dalvetor.mobile.domain.weather.model.Weather

interface WeatherRepository {

    fun storeWeather(
        weather: List<Weather>
    )

    /**
     * Keyed by IATA airport code; emits Optional so an absent result can be signalled.
     */
    fun observeWeatherForAirport(
        iata: String
    ): m_2<Optional<Weather>>
}
