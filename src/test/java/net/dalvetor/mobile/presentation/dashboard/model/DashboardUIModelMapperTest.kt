package net.dalvetor.mobile.presentation.dashboard.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import net.dalvetor.mobile.dashboard.TemperatureUiMapper
import net.dalvetor.mobile.domain.weather.model.Weather
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The weather on Home: the stored weather of the home airport becomes its icon and a rounded
 * Fahrenheit temperature; without a temperature nothing is shown.
 */
class DashboardUIModelMapperTest {
    private val mapper = DashboardUIModelMapper(TemperatureUiMapper())

    @Test
    fun theHomeAirportWeatherShowsItsIconAndRoundedTemperature() {
        val weather = Weather().apply {
            iata = "MCO"
            icon = "partly_cloudy"
            temperatureImperial = 72.5
            temperatureMetric = 22.5
        }

        val model = mapper.mapWeatherUIModel(weather)

        assertEquals("partly_cloudy", model?.icon)
        assertEquals(StringUIModel.Res(R.string.temperature_fmt, "73"), model?.temperature)
    }

    @Test
    fun weatherWithoutATemperatureShowsNothing() {
        assertNull(mapper.mapWeatherUIModel(Weather().apply { icon = "rain" }))
        assertNull(mapper.mapWeatherUIModel(null))
    }
}
