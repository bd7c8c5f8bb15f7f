/*
 * Supplies the full airline list as a FlightDaySource. It loads airlines from the repository,
 * converts each one into an McoAirline and returns them typed as DapAirline.
 */
package net.dalvetor.mobile.domain.dap

import airline.AirlineRepository
import com.syvato.dap.shared.flights.domain.FlightDaySource
import dapmodel.DapAirline
import net.dalvetor.mobile.domain.dap.model.McoAirline

class DapFetchAllAirlinesImpl(
    private val repository: AirlineRepository,
) : FlightDaySource {

    override suspend operator fun invoke(): List<DapAirline> {
        return repository
            .getAirlines()
            .map { airline ->
                McoAirline(
                    iata = airline.iata,
                    icao = airline.icao,
                    name = airline.name,
                    websiteUrl = airline.website,
                    checkInUrl = airline.checkinPage,
                    phoneNumber = airline.phoneNumber,
                    description = airline.description,
                    logoUrl = airline.logoUrl,
                    squareLogoUrl = airline.squareLogoUrl,
                )
            }
    }
}
