/*
 * Gives the current local time of day as the time part of LocalDateTime.now for the zone and
 * clock.
 */
package com.jalsanix.utility.utils.date

import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

fun LocalTime.Companion.now(timeZone: TimeZone, clock: Clock = Clock.System): LocalTime {
    return LocalDateTime.now(timeZone, clock).time
}
