/*
 * Room table of a flight's intermediate stops. Each row belongs to one flight row through
 * flightId, which is indexed for the foreign-key lookups.
 */
package app.flight

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * An airport a flight stops at on its way, ordered by sequencePosition; deleted with its flight.
 */
@Keep
@Entity(
    tableName = "viaAirport",
    foreignKeys = [
        ForeignKey(
            entity = FlightEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("flightId"),
            onDelete = ForeignKey.CASCADE,
        )
    ]
)
/**
 * id stays null until Room assigns the generated key on insert; the timestamp columns may be left
 * null.
 */
data class ViaAirportEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    @ColumnInfo(index = true)
    val flightId: String,
    val airportIata: String,
    val sequencePosition: Int,
    val scheduledTimestamp: Long? = null,
    val estimatedTimestamp: Long? = null,
    val actualTimestamp: Long? = null,
    val bestKnownTimestamp: Long? = null,
)
