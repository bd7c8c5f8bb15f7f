package app.flights.model

import kotlin.time.Instant

/**
 * Where and when a flight's check-in is open.
 */
data class CheckIn(
    val checkInBeginTimestamp: Instant?,
    val checkInEndTimestamp: Instant?,
    val checkInLocation: String,
    val additionalInfo: String?,
)
