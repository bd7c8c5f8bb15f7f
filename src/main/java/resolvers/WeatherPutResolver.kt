/*
 * Writes a Weather to the weather table for StorIO's put, keyed on the airport's iata code. The
 * update query targets the row with that code. The content values carry every column, including
 * the iata itself, so when no row matches, the insert creates a complete row. WeatherTable holds
 * the column names shared with WeatherGetResolver, so a renamed column is changed in one place for
 * both directions.
 */
package resolvers

import android.content.ContentValues
import com.pushtorefresh.storio.sqlite.operations.put.DefaultPutResolver
import com.pushtorefresh.storio.sqlite.queries.InsertQuery
import com.pushtorefresh.storio.sqlite.queries.UpdateQuery
import net.dalvetor.mobile.domain.weather.model.Weather

/**
 * Writes a [Weather] into the "weather" table, one row per airport (iata).
 */
class WeatherPutResolver : DefaultPutResolver<Weather>() {

    override fun mapToInsertQuery(weather: Weather): InsertQuery =
        InsertQuery.builder().table(WeatherTable.NAME).build()

    /**
     * One row per iata holds only while every write uses this query; two Weather objects with the
     * same code overwrite each other.
     */
    override fun mapToUpdateQuery(weather: Weather): UpdateQuery =
        UpdateQuery.builder()
            .table(WeatherTable.NAME)
            .where("${WeatherTable.IATA} = ?")
            .whereArgs(weather.iata)
            .build()

    /**
     * Nullable fields are put as they stand, so a null wind or temperature is stored as NULL and
     * read back as null by WeatherGetResolver.
     */
    override fun mapToContentValues(weather: Weather): ContentValues = ContentValues().apply {
        put(WeatherTable.IATA, weather.iata)
        put(WeatherTable.ICON, weather.icon)
        put(WeatherTable.WIND_SPEED_METRIC, weather.windSpeedMetric)
        put(WeatherTable.WIND_SPEED_IMPERIAL, weather.windSpeedImperial)
        put(WeatherTable.WIND_DIRECTION, weather.windDirection)
        put(WeatherTable.TEMPERATURE_METRIC, weather.temperatureMetric)
        put(WeatherTable.TEMPERATURE_IMPERIAL, weather.temperatureImperial)
        put(WeatherTable.DATE, weather.date)
        put(WeatherTable.LAST_UPDATED, weather.lastUpdatedTimestamp)
    }
}

/** Columns of the "weather" table (assets/sql/create/weather.sql). */
internal object WeatherTable {
    const val NAME = "weather"
    const val IATA = "iata"
    const val ICON = "icon"
    const val WIND_SPEED_METRIC = "wind_speed_metric"
    const val WIND_SPEED_IMPERIAL = "wind_speed_imperial"
    const val WIND_DIRECTION = "wind_direction"
    const val TEMPERATURE_METRIC = "temperature_metric"
    const val TEMPERATURE_IMPERIAL = "temperature_imperial"
    const val DATE = "date"
    const val LAST_UPDATED = "last_updated_timestamp"
}
