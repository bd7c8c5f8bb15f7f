/*
 * Serves flights from the local DAO, limited to the current base airport, and sends refresh and
 * sync work to the syncer. The observe methods react to each base-airport emission with
 * flatMapLatest, which cancels the query for the previous airport. They then combine the rows with
 * bookmark ids, so a bookmark change re-maps the current rows. Mapping adds airport and airline
 * data that is fetched for every mapping pass. The suspend methods read the base airport once
 * through first() and skip their work when it is null.
 */
package com.syvato.dap.shared.flights.data

import com.syvato.dap.core.extensions.refreshIfEmptyOnce
import com.syvato.dap.shared.flights.domain.BaseAirportUseCase
import com.syvato.dap.shared.flights.domain.model.Flight
import app.flight.FlightDataModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.flights.FlightDayMapper
import app.flights.FlightResponseMapper
import model.FlightDay
import app.flights2.FavoriteFlightStore
import app.flights2.FlightRepository
import app.flight.storage.FlightDao
import kotlin.time.Instant

class FlightsRepositoryImpl(
    private val flightMapper: FlightResponseMapper,
    private val flightsDao: FlightDao,
    private val flightDataSyncer: DAPFlightDataSyncer,
    private val airportAirlineDataSource: AirportAirlineMemoryDataSource,
    private val observeBaseAirport: BaseAirportUseCase,
    private val dateMapper: FlightDayMapper,
    private val bookmarkRepository: FavoriteFlightStore,
) : FlightRepository {

    /**
     * combine only emits after both flows have emitted once, then re-runs the mapping whenever
     * either one emits.
     */
    private fun Flow<List<FlightDataModel>>.mapToFlightsWithBookmarks(): Flow<List<Flight>> = combine(bookmarkRepository.observeIds()) { items, bookmarkIds ->
        mapFlights(items = items, bookmarkIds = bookmarkIds)
    }

    /**
     * coroutineScope runs both lookups in parallel, and a failure in one cancels the other and is
     * rethrown here.
     */
    private suspend fun mapFlights(items: List<FlightDataModel>, bookmarkIds: List<String>): List<Flight> = coroutineScope {
        val airlines = async { airportAirlineDataSource.getAirlines() }
        val airports = async { airportAirlineDataSource.getAirports() }
        return@coroutineScope flightMapper.mapFlightResponses(
            flightResponses = items,
            airports = airports.await(),
            airlines = airlines.await(),
            bookmarkedFlightIds = bookmarkIds
        )
    }



    override suspend fun getFlightDays(): List<FlightDay>  {
        // With no base airport set yet, the method returns an empty list instead of querying.
        val baseAirport = observeBaseAirport.observeBaseAirport().first() ?: return emptyList()
        return flightsDao.getFlightSummaries(baseAirport).map(transform = dateMapper::toFlightDay)
    }

    override fun observeFlight(flightId: String): Flow<Flight> {
        val flights: Flow<List<FlightDataModel>> = observeBaseAirport.observeBaseAirport()
            .flatMapLatest { baseAirport ->
                flightsDao.getFlightById(id = flightId, baseAirport = baseAirport)
            }
            .map { flight -> listOfNotNull(flight) }

        // An empty mapped list gives null here, so mapNotNull emits nothing until the flight row
        // exists.
        return flights.mapToFlightsWithBookmarks().mapNotNull { it.firstOrNull() }
    }

    /**
     * Runs a full sync, while syncDay below runs an incremental sync for the same day.
     */
    override suspend fun refreshDay(flightDay: FlightDay) {
        flightDataSyncer.fullSync(flightDay)
    }

    override suspend fun refreshFlight(flightId: String) {
        flightDataSyncer.syncFlight(flightId)
    }

    override fun observeFlights(ids: List<String>) =
        observeBaseAirport.observeBaseAirport()
            .flatMapLatest { baseAirport ->
                flightsDao.getFlightsByIds(ids = ids.toSet(), baseAirport = baseAirport)
            }
            .mapToFlightsWithBookmarks().distinctUntilChanged()

    override suspend fun syncDay(flightDay: FlightDay) {
        flightDataSyncer.incrementalFlightsSync(flightDay)
    }

    override suspend fun removeStaleFlights(
        day: FlightDay,
        excludeFlightIds: List<String>,
        lastUpdatedBefore: Instant,
    ) {

        flightsDao.deleteFlightsNotUpdatedSince(
            start = day.startEpochSeconds,
            end = day.endEpochSeconds,
            notUpdatedSince = lastUpdatedBefore.epochSeconds,
            excludeFlightIds = excludeFlightIds.toSet(),
            baseAirport = observeBaseAirport.observeBaseAirport().first() ?: return,
        )
    }

    override fun observeFlightsOn(date: FlightDay) =
        observeBaseAirport.observeBaseAirport()
            .flatMapLatest { baseAirport ->
                flightsDao.getFlightsInRange(
                    start = date.startEpochSeconds,
                    end = date.endEpochSeconds,
                    includeBestKnown = false,
                    baseAirport = baseAirport,
                )
            }
            .refreshIfEmptyOnce { refreshDay(date) }
            .mapToFlightsWithBookmarks()
}
