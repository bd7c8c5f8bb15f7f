/*
 * Builds a Weather from the cursor's current row, reading each column by its WeatherTable name
 * through the nullable getters. A column read as null leaves that field null in the model.
 */
package resolvers

import android.database.Cursor
import app.database.getDoubleOrNull
import app.database.getLongOrNull
import app.database.getStringOrNull
import com.pushtorefresh.storio.sqlite.operations.get.DefaultGetResolver
import net.dalvetor.mobile.domain.weather.model.Weather

/**
 * Reads a row of the "weather" table into a [Weather].
 */
class WeatherGetResolver : DefaultGetResolver<Weather>() {

    override fun mapFromCursor(cursor: Cursor): Weather = Weather().apply {
        // The iata code is the one field forced non-null: a null code becomes an empty string.
        iata = cursor.getStringOrNull(WeatherTable.IATA).orEmpty()
        icon = cursor.getStringOrNull(WeatherTable.ICON)
        windSpeedMetric = cursor.getDoubleOrNull(WeatherTable.WIND_SPEED_METRIC)
        windSpeedImperial = cursor.getDoubleOrNull(WeatherTable.WIND_SPEED_IMPERIAL)
        windDirection = cursor.getDoubleOrNull(WeatherTable.WIND_DIRECTION)
        temperatureMetric = cursor.getDoubleOrNull(WeatherTable.TEMPERATURE_METRIC)
        temperatureImperial = cursor.getDoubleOrNull(WeatherTable.TEMPERATURE_IMPERIAL)
        date = cursor.getStringOrNull(WeatherTable.DATE)
        lastUpdatedTimestamp = cursor.getLongOrNull(WeatherTable.LAST_UPDATED)
    }
}
