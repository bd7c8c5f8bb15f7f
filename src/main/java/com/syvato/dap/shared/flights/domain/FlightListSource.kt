/*
 * Suspending source, invoked like a function, that returns Airport values.
 */
package com.syvato.dap.shared.flights.domain

import dapmodel.Airport

interface FlightListSource {
    suspend operator fun invoke(): List<Airport>
}
