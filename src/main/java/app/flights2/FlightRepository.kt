/*
 * Declares flight data access: flows of flights by id list, by single id and by day, a suspend
 * lookup of flight days, and suspend operations that refresh, sync and prune stored flights for a
 * flight or a day.
 */
package app.flights2

import com.syvato.dap.shared.flights.domain.model.Flight
import model.FlightDay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

interface FlightRepository {
    fun observeFlights(ids: List<String>): Flow<List<Flight>>

    fun observeFlight(flightId: String): Flow<Flight>

    suspend fun getFlightDays(): List<FlightDay>

    fun observeFlightsOn(date: FlightDay): Flow<List<Flight>>

    suspend fun refreshFlight(flightId: String)

    suspend fun refreshDay(flightDay: FlightDay)

    suspend fun syncDay(flightDay: FlightDay)

    suspend fun removeStaleFlights(day: FlightDay, excludeFlightIds: List<String>, lastUpdatedBefore: Instant)
}
