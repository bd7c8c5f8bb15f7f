/*
 * Wraps a temperature string in the temperature format resource so the weather display can show
 * it.
 */
package net.dalvetor.mobile.dashboard

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.dashboard.WeatherTextProvider

class TemperatureUiMapper : WeatherTextProvider {
    override fun formatTemperature(temperature: String): StringUIModel.Res {
        return StringUIModel.Res(R.string.temperature_fmt, temperature)
    }
}
