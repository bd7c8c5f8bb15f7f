/*
 * Room row in checkin_table for one check-in window of a flight, tied to FlightEntity by flightId
 * with cascading delete and update.
 */
package app.flight

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "checkin_table",
    foreignKeys = [
        ForeignKey(
            entity = FlightEntity::class,
            parentColumns = arrayOf("flightId"),
            childColumns = arrayOf("flightId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
data class FlightCheckInRoomEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(index = true)
    var flightId: String,
    val checkInBeginTimestamp: Long?,
    val checkInEndTimestamp: Long?,
    val checkInLocation: String,
    val additionalInfo: String?
)
