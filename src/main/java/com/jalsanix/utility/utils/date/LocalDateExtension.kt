/*
 * Calendar helpers on LocalDate: relative checks take today from LocalDate.now in a given zone and
 * compare or step from it, while the rest build, shift or rebuild dates and find a chosen weekday
 * around a date.
 */
package com.jalsanix.utility.utils.date

import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.minus
import kotlinx.datetime.plus

fun LocalDate.isAfterNow(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    this > LocalDate.now(timeZone, clock)

fun LocalDate.isBeforeNow(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    this < LocalDate.now(timeZone, clock)

fun LocalDate.isLeapYear(): Boolean =
    DateUtils.isLeapYear(year)

/**
 * Matching year and day of year is the same as matching the whole date.
 */
fun LocalDate.isSameDay(other: LocalDate): Boolean =
    year == other.year && dayOfYear == other.dayOfYear

fun LocalDate.isSameMonth(other: LocalDate): Boolean =
    year == other.year && month == other.month

fun LocalDate.isSameYear(other: LocalDate): Boolean =
    year == other.year

fun LocalDate.isToday(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    isSameDay(LocalDate.now(timeZone, clock))

/**
 * Stepping today's date by a period handles month and year rollover, so on December 31 only
 * January 1 counts.
 */
fun LocalDate.isTomorrow(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    isSameDay(LocalDate.now(timeZone, clock) + DatePeriod(days = 1))

fun LocalDate.isYesterday(timeZone: TimeZone, clock: Clock = Clock.System): Boolean =
    isSameDay(LocalDate.now(timeZone, clock) - DatePeriod(days = 1))

fun LocalDate.minus(years: Int = 0, months: Int = 0, days: Int = 0): LocalDate =
    minus(DatePeriod(years, months, days))

fun LocalDate.Companion.now(timeZone: TimeZone, clock: Clock = Clock.System): LocalDate =
    LocalDateTime.now(timeZone, clock).date

fun LocalDate.plus(years: Int = 0, months: Int = 0, days: Int = 0): LocalDate =
    plus(DatePeriod(years, months, days))

/**
 * Gives midnight at the start of this date.
 */
fun LocalDate.toLocalDateTime(): LocalDateTime =
    LocalDateTime(year, month, dayOfMonth, 0, 0, 0, 0)

/**
 * Omitted parts keep this date's values, and the constructor throws if the result doesn't exist,
 * such as day 31 with February.
 */
fun LocalDate.withDate(
    year: Int = this.year,
    month: Month = this.month,
    dayOfMonth: Int = this.dayOfMonth
): LocalDate =
    LocalDate(year, month, dayOfMonth)

/**
 * Returns the nearest given weekday on or before this date, with ISO numbers Monday 1 to Sunday 7.
 */
fun LocalDate.withDayOfWeekBackward(dayOfWeek: DayOfWeek): LocalDate {

    return if (this.dayOfWeek == dayOfWeek) this

    // Subtract
    else if (this.dayOfWeek.isoDayNumber > dayOfWeek.isoDayNumber) minus(DatePeriod(days = this.dayOfWeek.isoDayNumber - dayOfWeek.isoDayNumber))

    // Subtract and start at the end of the week
    else {

        // The target is later in the week, so go back into the previous week: from Wednesday (3)
        // to Friday (5) this subtracts 3 + (7 - 5) = 5 days.
        val diffToEndOfWeek = (DayOfWeek.SUNDAY.isoDayNumber - dayOfWeek.isoDayNumber)
        minus(DatePeriod(days = this.dayOfWeek.isoDayNumber + diffToEndOfWeek))
    }
}

/**
 * Returns the nearest given weekday on or after this date.
 */
fun LocalDate.withDayOfWeekForward(dayOfWeek: DayOfWeek): LocalDate {

    return if (this.dayOfWeek == dayOfWeek) this

    // Add
    else if (this.dayOfWeek.isoDayNumber < dayOfWeek.isoDayNumber) plus(DatePeriod(days = dayOfWeek.isoDayNumber - this.dayOfWeek.isoDayNumber))

    // Add and start at the beginning of the week
    else {

        // From Friday (5) to Tuesday (2): 7 - 5 = 2 days to the week's end, plus 2, gives 4 days
        // ahead.
        val diffToEndOfWeek = (DayOfWeek.SUNDAY.isoDayNumber - this.dayOfWeek.isoDayNumber)
        plus(DatePeriod(days = diffToEndOfWeek + dayOfWeek.isoDayNumber))
    }
}
