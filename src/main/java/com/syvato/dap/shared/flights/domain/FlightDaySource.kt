package com.syvato.dap.shared.flights.domain

import dapmodel.DapAirline

/**
 * Suspending source, called like a function, that returns DapAirline values.
 */
interface FlightDaySource {
    suspend operator fun invoke(): List<DapAirline>
}
