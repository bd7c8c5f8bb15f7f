/*
 * Looks up one airline by IATA code; a null result from the repository throws
 * IllegalArgumentException instead of being returned.
 */
package net.dalvetor.mobile.domain.contentful.airline

import airline.AirlineRepository
import net.dalvetor.mobile.domain.contentful.airline.model.Airline

class GetAirline(
    private val repository: AirlineRepository
) {

    suspend operator fun invoke(iataCode: String): Airline {
        return requireNotNull(repository.getAirlineByIataCode(iataCode))
    }
}
