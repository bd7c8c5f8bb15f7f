/*
 * Room query result that loads one flight with every codeshare, via-airport and check-in row whose
 * flightId matches the flight's; each list is empty when no rows match.
 */
package app.flight

import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation

@Keep
data class FlightDataModel(
    @Embedded val flight: FlightEntity,

    @Relation(
        parentColumn = "flightId",
        entityColumn = "flightId"
    )
    val codeShares: List<CodeShareEntity>,

    @Relation(
        parentColumn = "flightId",
        entityColumn = "flightId"
    )
    val viaAirports: List<ViaAirportEntity>,

    @Relation(
        parentColumn = "flightId",
        entityColumn = "flightId"
    )
    val checkIns: List<FlightCheckInRoomEntity>
)
