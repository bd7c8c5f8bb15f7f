package app.flights2

import com.syvato.dap.shared.flights.domain.model.Flight
import flights.FlightDay
import kotlinx.coroutines.flow.Flow
import kotlin.time.Instant

internal interface FlightRepository {
    fun getFlights(ids: List<String>): Flow<List<Flight>>

    /**
     * The nullable element lets this flow report a missing flight without ending in an error.
     */
    fun getFlight(flightId: String): Flow<Flight?>

    suspend fun getFlightDays(): List<FlightDay>

    fun getFlightsOn(date: FlightDay): Flow<List<Flight>>

    suspend fun refreshFlight(flightId: String)

    suspend fun refreshDay(flightDay: FlightDay)

    suspend fun syncDay(flightDay: FlightDay)

    /**
     * Flights in excludeFlightIds are passed separately from the lastUpdatedBefore cutoff, so they
     * can be kept out of the removal.
     */
    suspend fun removeStaleFlights(day: FlightDay, excludeFlightIds: List<String>, lastUpdatedBefore: Instant)
}
