/*
 * Room row for one codeshare of a flight, stored in codeshare_table and linked to a FlightEntity
 * through the flightId column.
 */
package app.flight

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Deleting a parent flight, or changing its flightId, cascades to its codeshare rows; flightId is
 * indexed to serve these foreign key lookups.
 */
@Entity(
    tableName = "codeshare_table",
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
@Keep
data class CodeShareEntity(
@PrimaryKey(autoGenerate = true)
val id: Long? = null,
@ColumnInfo(index = true)
var flightId: String,
val codeShareFlightNumber: String,
val codeShareAirlineTrackNumber: String,
val iataCodeShareAirline: String,
val icaoCodeShareAirline: String,
val iataCodeShareFlightNumber: String,
val icaoCodeShareFlightNumber: String
)
