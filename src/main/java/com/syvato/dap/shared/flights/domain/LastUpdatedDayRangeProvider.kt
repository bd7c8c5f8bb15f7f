package com.syvato.dap.shared.flights.domain

import model.FlightDay
import kotlinx.datetime.LocalDate

/**
 * Can create a [FlightDay] for a last updated [LocalDate].
 */
interface LastUpdatedDayRangeProvider {
    /**
     * The date carries no time zone, so implementations decide which one applies.
     */
    fun dayRangeOf(lastUpdated: LocalDate): FlightDay
}
