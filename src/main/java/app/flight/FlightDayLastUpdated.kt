/*
 * Room row that keeps, per scheduled date string, the timestamp of that date's last update.
 */
package app.flight

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "flight_dates_last_updated")
data class FlightDayLastUpdated(
    @PrimaryKey
    val scheduledDate: String,
    val lastUpdatedTimestamp: Long,
)
