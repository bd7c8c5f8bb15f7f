/*
 * Extension functions for kotlinx-datetime LocalDateTime. The same-day, same-month, same-year and
 * relative-day checks pass the date part to LocalDate extensions. The now-comparisons read the
 * instant from a Clock and convert it in the given time zone. The with-functions rebuild the value
 * through withDateTime, which copies every field it is not given.
 */
package com.jalsanix.utility.utils.date

import kotlin.time.Clock
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun LocalDateTime.isSameDay(other: LocalDateTime): Boolean {
    return date.isSameDay(other.date)
}

fun LocalDateTime.isSameYear(other: LocalDateTime): Boolean {
    return date.isSameYear(other.date)
}

fun LocalDateTime.isSameMonth(other: LocalDateTime): Boolean {
    return date.isSameMonth(other.date)
}

fun LocalDateTime.isToday(timeZone: TimeZone, clock: Clock = Clock.System): Boolean {
    return date.isToday(timeZone, clock)
}

fun LocalDateTime.isYesterday(timeZone: TimeZone, clock: Clock = Clock.System): Boolean {
    return date.isYesterday(timeZone, clock)
}

fun LocalDateTime.isTomorrow(timeZone: TimeZone, clock: Clock = Clock.System): Boolean {
    return date.isTomorrow(timeZone, clock)
}

/**
 * This compares local wall-clock values, so the result depends on timeZone. A value equal to now
 * is neither before nor after it.
 */
fun LocalDateTime.isBeforeNow(timeZone: TimeZone, clock: Clock = Clock.System): Boolean {
    return this < LocalDateTime.now(timeZone, clock)
}

fun LocalDateTime.isAfterNow(timeZone: TimeZone, clock: Clock = Clock.System): Boolean {
    return this > LocalDateTime.now(timeZone, clock)
}

fun LocalDateTime.isLeapYear(): Boolean {
    return DateUtils.isLeapYear(year)
}

/**
 * Only the date fields change and the time of day is kept: 2024-01-05T10:30 withDate 2024-03-01
 * gives 2024-03-01T10:30.
 */
fun LocalDateTime.withDate(date: LocalDate): LocalDateTime =
    withDateTime(year = date.year, month = date.month, dayOfMonth = date.day)

fun LocalDateTime.withTime(time: LocalTime): LocalDateTime =
    withDateTime(hour = time.hour, minute = time.minute, second = time.second, nanosecond = time.nanosecond)

fun LocalDateTime.withDayOfWeekBackward(dayOfWeek: DayOfWeek): LocalDateTime =
    withDate(date.withDayOfWeekBackward(dayOfWeek))

fun LocalDateTime.withDayOfWeekForward(dayOfWeek: DayOfWeek): LocalDateTime =
    withDate(date.withDayOfWeekForward(dayOfWeek))

/**
 * Each parameter defaults to this value's own field, so callers name only what changes. The
 * LocalDateTime constructor throws IllegalArgumentException for an impossible combination, such as
 * dayOfMonth 31 with February.
 */
fun LocalDateTime.withDateTime(
    year: Int = this.year,
    month: Month = this.month,
    dayOfMonth: Int = this.dayOfMonth,
    hour: Int = this.hour,
    minute: Int = this.minute,
    second: Int = this.second,
    nanosecond: Int = this.nanosecond
): LocalDateTime {
    return LocalDateTime(
        year = year,
        month = month,
        dayOfMonth = dayOfMonth,
        hour = hour,
        minute = minute,
        second = second,
        nanosecond = nanosecond
    )
}

/**
 * clock defaults to the system clock, and passing another Clock controls which instant is read.
 */
fun LocalDateTime.Companion.now(timeZone: TimeZone, clock: Clock = Clock.System): LocalDateTime {
    return clock.now().toLocalDateTime(timeZone)
}
