/*
 * Draws a weather icon tinted with the theme's primary foreground color. The drawable is chosen by
 * matching the weather's icon string against a fixed set of names, with unknown_weather for
 * anything else. The same lookup exists twice: as a public extension on the domain Weather and as
 * a private one on the UI model used by the composable.
 */
package weather.compose

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.theme.ThemeAccessors
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.weather.model.Weather
import net.dalvetor.mobile.presentation.dashboard.model.WeatherUIModel

@Composable
fun WeatherIcon(weatherUIModel: WeatherUIModel, modifier: Modifier = Modifier) {
    // contentDescription reuses the raw icon string, so screen readers announce that key.
    Image(
        painter = painterResource(id = weatherUIModel.iconRes),
        contentDescription = weatherUIModel.icon,
        modifier = modifier,
        colorFilter = ColorFilter.tint(color = ThemeAccessors.colors.foreground.primary)
    )
}

val Weather.iconRes: Int
    get() = when(icon) {
        "thunderstorm" -> R.drawable.thunderstorm
        "clouds" -> R.drawable.clouds_icon
        "broken clouds" -> R.drawable.broken_clouds
        "fog" -> R.drawable.fog_icon
        "rain" -> R.drawable.rain_icon
        "snow" -> R.drawable.snow_icon
        else -> R.drawable.unknown_weather
    }

/**
 * Matching is exact and case-sensitive, so "Rain" or "light rain" falls through to
 * unknown_weather.
 */
private val WeatherUIModel.iconRes: Int
    get() = when(icon) {
        "thunderstorm" -> R.drawable.thunderstorm
        "clouds" -> R.drawable.clouds_icon
        "broken clouds" -> R.drawable.broken_clouds
        "fog" -> R.drawable.fog_icon
        "rain" -> R.drawable.rain_icon
        "snow" -> R.drawable.snow_icon
        else -> R.drawable.unknown_weather
    }
