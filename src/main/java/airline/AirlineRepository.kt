/*
 * Suspending lookups of airlines: the full list, or one airline by IATA code.
 */
package airline

import net.dalvetor.mobile.domain.contentful.airline.model.Airline

interface AirlineRepository {
    suspend fun getAirlines(): List<Airline>
    suspend fun getAirlineByIataCode(iataCode: String): Airline?
}
