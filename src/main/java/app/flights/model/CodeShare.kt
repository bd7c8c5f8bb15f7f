package app.flights.model

import dapmodel.DapAirline

/**
 * A flight number another airline sells the flight under.
 */
data class CodeShare(
    val codeShareFlightNumber: String,
    val airline: DapAirline,
)
