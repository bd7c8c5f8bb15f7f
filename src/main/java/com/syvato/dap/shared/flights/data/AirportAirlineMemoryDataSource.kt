/*
 * Caches airlines and airports in memory, fetching each list through its injected source on first
 * request and reusing it afterwards.
 */
package com.syvato.dap.shared.flights.data

import com.syvato.dap.shared.flights.domain.FlightDaySource
import com.syvato.dap.shared.flights.domain.FlightListSource
import dapmodel.DapAirline
import dapmodel.Airport

class AirportAirlineMemoryDataSource(private val fetchAllAirlines: FlightDaySource, private val fetchAllAirports: FlightListSource) {

    private var airlines: List<DapAirline> = emptyList()
    private var airports: List<Airport> = emptyList()

    suspend fun getAirlines(): List<DapAirline> {
        // An empty list counts as not loaded, so an empty fetch result is requested again on the
        // next call.
        return airlines.takeIf { it.isNotEmpty() } ?: run {
            airlines = fetchAllAirlines()
            airlines
        }
    }

    suspend fun getAirports(): List<Airport> {
        return airports.takeIf { it.isNotEmpty() } ?: run {
            airports = fetchAllAirports()
            airports
        }
    }
}
