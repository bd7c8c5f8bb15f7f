/*
 * Single-method interface, so a lambda can supply the base airport string.
 */
package com.syvato.dap.shared.flights.domain

fun interface BaseAirportProvider {

    operator fun invoke(): String
}
