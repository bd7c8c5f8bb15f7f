/*
 * Converts a weather reading into the dashboard weather model, formatting a rounded imperial
 * temperature through the text provider.
 */
package net.dalvetor.mobile.presentation.dashboard.model

import net.dalvetor.mobile.domain.weather.model.Weather
import net.dalvetor.mobile.presentation.dashboard.WeatherTextProvider

class DashboardUIModelMapper(private val textProvider: WeatherTextProvider) {

    fun mapWeatherUIModel(weather: Weather?): WeatherUIModel? {
        // A null weather or temperature gives no model at all; 72.5 rounds to "73" before
        // formatting, and a missing icon becomes empty text.
        val temperatureImperial = weather?.temperatureImperial ?: return null

        return WeatherUIModel(
            icon = weather.icon.orEmpty(),
            temperature = textProvider.formatTemperature(Math.round(temperatureImperial).toString())
        )
    }

}
