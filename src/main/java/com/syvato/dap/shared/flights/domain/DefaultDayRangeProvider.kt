/*
 * Turns a local date, or today shifted by an offset, into a span of epoch seconds. The span runs
 * from that day's start in the configured zone to one second before the next day's start. Only
 * createToday reads the clock.
 */
package com.syvato.dap.shared.flights.domain

import model.FlightDay
import com.jalsanix.utility.utils.date.toLocalDate
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

class DefaultDayRangeProvider(
    private val timeZone: TimeZone,
    private val clock: Clock
) : DayRangeProvider, LastUpdatedDayRangeProvider {

    /**
     * In UTC a day gives toDate = fromDate + 86399; atStartOfDayIn follows the zone's rules, so
     * days with clock shifts give other lengths.
     */
    override fun dayRangeOf(lastUpdated: LocalDate): FlightDay {
        val fromDate = lastUpdated.atStartOfDayIn(timeZone).epochSeconds
        val toDate = lastUpdated.plus(1, DateTimeUnit.DAY)
            .atStartOfDayIn(timeZone)
            .minus(1.seconds)
            .epochSeconds

        return FlightDay(fromDate, toDate)
    }


    override fun createToday(daysOffset: Int): FlightDay {
        // The offset adds calendar days to the local date, so negative values give past days.
        val startOfDay = clock.now()
            .toLocalDate(timeZone)
            .plus(daysOffset, DateTimeUnit.DAY)
            .atStartOfDayIn(timeZone)

        val fromDate = startOfDay.epochSeconds

        // Converting back to the local date and adding one day puts the end at the next local day
        // start minus one second, even when the day is not 24 hours long.
        val toDate = startOfDay
            .toLocalDate(timeZone)
            .plus(1, DateTimeUnit.DAY)
            .atStartOfDayIn(timeZone)
            .minus(1.seconds)
            .epochSeconds

        return FlightDay(fromDate, toDate)
    }
}
