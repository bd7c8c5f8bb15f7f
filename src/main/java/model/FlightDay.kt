package model

/**
 * One day of flights: epoch seconds from the day's start to its last second, both inclusive.
 */
data class FlightDay(
    val startEpochSeconds: Long,
    val endEpochSeconds: Long,
)
