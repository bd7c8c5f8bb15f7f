package com.syvato.dap.shared.flights.domain

import model.Airline2

/**
 * Suspending source, called like a function, that returns Airline2 values.
 */
interface FlightDaySource {
    suspend operator fun invoke(): List<Airline2>
}
