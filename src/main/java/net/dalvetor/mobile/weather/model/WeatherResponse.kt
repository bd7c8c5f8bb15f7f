/*
 * Holds one nullable current weather value that only this class can set.
 */
package net.dalvetor.mobile.weather.model

import net.dalvetor.mobile.domain.weather.model.Weather

class WeatherResponse {
  var current_weather: Weather? = null
    private set
}
