/*
 * Wraps each given flight in a FlightIdentifier and serializes the resulting array to one JSON
 * array string with Gson.
 */
package net.dalvetor.mobile.flight.model

import com.google.gson.Gson

import net.dalvetor.mobile.domain.flight.model.Flight

class FlightIdentifierFactory {
    private val gson: Gson = Gson()

    fun flightIdentifierJsonFor(vararg flights: Flight): String {
        return flights.map {
            FlightIdentifier(it)
        }.toTypedArray().let {
            gson.toJson(it)
        }
    }
}
