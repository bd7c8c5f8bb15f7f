package com.syvato.dap.shared.flights.domain

import model.FlightDay

/**
 * A fun interface, so a single lambda taking daysOffset can serve as a provider.
 */
interface DayRangeProvider {

    /**
     * Creates a [FlightDay] for the day in a configured timeZone [daysOffset] from today.
     * @param daysOffset The offset by how many days it created the [FlightDay] from today (default: 0)
     * @return the [FlightDay] for the requested day
     */
    fun createToday(daysOffset: Int = 0): FlightDay
}
