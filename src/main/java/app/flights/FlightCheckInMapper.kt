/*
 * Moves flight check-in data into a stored row keyed by flight id, then back out as a domain
 * object, turning the stored epoch-second numbers into Instants.
 */
package app.flights

import app.flight.FlightCheckInRoomEntity
import app.flights.model.CheckIn
import app.flights.response.CheckInResponse
import kotlin.time.Instant

class FlightCheckInMapper {

    /**
     * Timestamps are copied as they are, with no conversion.
     */
    fun toEntity(
        checkIn: CheckInResponse,
        flightId: String,
    ) = FlightCheckInRoomEntity(
        flightId = flightId,
        checkInBeginTimestamp = checkIn.checkInBeginTimestamp,
        checkInEndTimestamp = checkIn.checkInEndTimestamp,
        checkInLocation = checkIn.checkInLocation,
        additionalInfo = checkIn.additionalInfo
    )

    /**
     * Null timestamps stay null; a stored 60 becomes the Instant one minute after the epoch.
     */
    fun toDomain(
        entity: FlightCheckInRoomEntity,
    ) = CheckIn(
        checkInBeginTimestamp = entity.checkInBeginTimestamp?.let { Instant.fromEpochSeconds(it) },
        checkInEndTimestamp = entity.checkInEndTimestamp?.let { Instant.fromEpochSeconds(it) },
        checkInLocation = entity.checkInLocation,
        additionalInfo = entity.additionalInfo
    )
}
