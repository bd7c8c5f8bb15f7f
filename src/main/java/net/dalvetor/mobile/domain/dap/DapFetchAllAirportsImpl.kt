/*
 * Supplies airports as a FlightListSource by returning the repository's list as is, with no
 * mapping or filtering.
 */
package net.dalvetor.mobile.domain.dap

import airport.AirportRepository
import com.syvato.dap.shared.flights.domain.FlightListSource
import dapmodel.Airport

class DapFetchAllAirportsImpl(
    private val airportRepository: AirportRepository,
) : FlightListSource {

    override suspend operator fun invoke(): List<Airport> = airportRepository.getAirports()
}
