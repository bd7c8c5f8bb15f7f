/*
 * Instant versions of the date checks: each converts the instant to a calendar date in the given
 * time zone and defers to the matching LocalDate helper, while the two now checks compare with the
 * clock directly.
 */
package com.jalsanix.utility.utils.date

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Both now checks use strict comparisons, so an instant equal to now is neither after nor before
 * it.
 */
fun Instant.isAfterNow(clock: Clock = Clock.System): Boolean = this > clock.now()

fun Instant.isBeforeNow(clock: Clock = Clock.System): Boolean = this < clock.now()

/**
 * The result depends on the zone: 23:30 UTC and 00:30 UTC the next day both fall on one date in
 * UTC-2.
 */
fun Instant.isSameDay(other: Instant, timeZone: TimeZone): Boolean =
    toLocalDate(timeZone).isSameDay(other.toLocalDate(timeZone))

fun Instant.isSameMonth(other: Instant, timeZone: TimeZone): Boolean =
    toLocalDate(timeZone).isSameMonth(other.toLocalDate(timeZone))

fun Instant.isSameYear(other: Instant, timeZone: TimeZone): Boolean =
    toLocalDate(timeZone).isSameYear(other.toLocalDate(timeZone))

fun Instant.isToday(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    toLocalDate(timeZone).isToday(timeZone, clock)

fun Instant.isTomorrow(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    toLocalDate(timeZone).isTomorrow(timeZone, clock)

fun Instant.isYesterday(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    toLocalDate(timeZone).isYesterday(timeZone, clock)

fun Instant.toLocalDate(timeZone: TimeZone): LocalDate =
    toLocalDateTime(timeZone).date

fun Instant.toLocalTime(timeZone: TimeZone): LocalTime =
    toLocalDateTime(timeZone).time
