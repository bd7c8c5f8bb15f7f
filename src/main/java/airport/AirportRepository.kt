/*
 * Source of the airport list; callers suspend until it is returned.
 */
package airport

import dapmodel.Airport

interface AirportRepository {
    suspend fun getAirports(): List<Airport>
}
