/*
 * Keeps the local flight tables for one FlightDay and the observed base airport in step with the
 * remote flight source. fullSync clears the day's stored flights and rewrites them in one
 * immediate transaction. incrementalFlightsSync fetches only changes since a stored timestamp,
 * inserts them, then calls deleteStaleFlights. syncFlight refreshes a single flight. Every write
 * goes through insertFlights, which flattens each FlightDataModel into four entity lists and
 * writes them together in one writer transaction.
 */
package com.syvato.dap.shared.flights.data

import androidx.room.immediateTransaction
import androidx.room.useWriterConnection
import com.syvato.dap.shared.flights.data.database.DAPFlightDatabase
import com.syvato.dap.shared.flights.data.datasource.FlightDataSource
import com.syvato.dap.shared.flights.domain.BaseAirportUseCase
import app.flight.storage.CheckInDao
import app.flight.storage.CodeShareDao
import app.flight.storage.FlightDao
import app.flight.storage.ViaAirportDao
import model.FlightDay
import kotlinx.coroutines.flow.first
import logging.Logger
import app.flight.CodeShareEntity
import app.flight.FlightCheckInRoomEntity
import app.flight.FlightDataModel
import app.flight.FlightEntity
import app.flight.ViaAirportEntity
import kotlin.time.Clock
import kotlin.time.Instant

class DAPFlightDataSyncer(
    private val database: DAPFlightDatabase,
    private val remoteFlightsDataSource: FlightDataSource,
    private val flightDao: FlightDao,
    private val codeShareDao: CodeShareDao,
    private val flightCheckInDao: CheckInDao,
    private val viaAirportDao: ViaAirportDao,
    private val clock: Clock,
    private val observeBaseAirport: BaseAirportUseCase
) {
    suspend fun fullSync(flightDay: FlightDay) {
        try {
            // first() takes the current emission; a null base airport returns before any fetch or
            // database write.
            val baseAirport = observeBaseAirport.observeBaseAirport().first() ?: return
            val flights: List<FlightDataModel> = remoteFlightsDataSource.getFlights(
                flightDay = flightDay,
                lastUpdatedTimestamp = null,
                baseAirport = baseAirport
            )

            deleteAndInsertFlights(flights, flightDay, baseAirport)
        } catch (error: Exception) {
            // Fetch and write failures are logged here and not rethrown. Because delete and insert
            // share one transaction, a failure while writing rolls back the delete too, so the old
            // rows remain.
            Logger.error("Error syncing flights", error)
        }
    }

    suspend fun incrementalFlightsSync(flightDay: FlightDay) {
        val baseAirport: String = observeBaseAirport.observeBaseAirport().first() ?: return
        // The value from countFlightsInRange is passed on as epoch seconds for the remote
        // lastUpdatedTimestamp. A null result ends the sync without a request.
        val flightLastUpdatedTimestamp: Long =
            flightDao.countFlightsInRange(flightDay.startEpochSeconds, flightDay.endEpochSeconds, baseAirport)
                ?: return

        // Unlike fullSync, this path has no try/catch, so fetch and database errors reach the
        // caller.
        incrementalFlightsSyncForDay(flightDay, flightLastUpdatedTimestamp, baseAirport)
    }

    private suspend fun incrementalFlightsSyncForDay(
        flightDay: FlightDay,
        flightLastUpdatedTimestamp: Long,
        baseAirport: String
    ) {
        val flights: List<FlightDataModel> = remoteFlightsDataSource.getFlights(
            flightDay = flightDay,
            lastUpdatedTimestamp = Instant.fromEpochSeconds(flightLastUpdatedTimestamp),
            baseAirport = baseAirport
        )

        insertFlights(flights)
        // This runs in its own transaction after the insert has committed. It passes the current
        // clock time in seconds as lastUpdated, limited to the day's range and the base airport.
        flightDao.deleteStaleFlights(
            lastUpdated = clock.now().epochSeconds,
            baseAirport = baseAirport,
            start = flightDay.startEpochSeconds,
            end = flightDay.endEpochSeconds
        )
    }

    private suspend fun insertFlights(
        dataModels: List<FlightDataModel>
    ) {
        val flights: MutableList<FlightEntity> = mutableListOf()
        val codeShares: MutableList<CodeShareEntity> = mutableListOf()
        val flightCheckIns: MutableList<FlightCheckInRoomEntity> = mutableListOf()
        val viaAirports: MutableList<ViaAirportEntity> = mutableListOf()

        // For example, two models holding 3 and 1 code shares give 2 flight rows and 4 code-share
        // rows.
        dataModels.forEach { flightDataModel ->
            flights.add(flightDataModel.flight)
            codeShares.addAll(flightDataModel.codeShares)
            flightCheckIns.addAll(flightDataModel.checkIns)
            viaAirports.addAll(flightDataModel.viaAirports)
        }

        // All four inserts commit or roll back together, and flights are written before their code
        // shares, check-ins and via airports.
        database.useWriterConnection { transactor ->
            transactor.immediateTransaction {
                flightDao.insertFlights(flights)
                codeShareDao.insertCodeShares(codeShares)
                flightCheckInDao.insertCheckIns(flightCheckIns)
                viaAirportDao.insertViaAirports(viaAirports)
            }
        }
    }

    private suspend fun deleteAndInsertFlights(
        flights: List<FlightDataModel>,
        flightDay: FlightDay,
        baseAirport: String
    ) {
        database.useWriterConnection { transactor ->
            transactor.immediateTransaction {
                flightDao.deleteFlightsInRange(
                    start = flightDay.startEpochSeconds,
                    end = flightDay.endEpochSeconds,
                    baseAirport = baseAirport
                )

                // Flights flagged isDeleted are not written back, so after this transaction they
                // are gone from the day's range.
                insertFlights(flights.filterNot { it.flight.isDeleted })
            }
        }
    }

    suspend fun syncFlight(flightId: String) {
        // listOfNotNull turns a null remote result into an empty list, so no rows are written.
        insertFlights(
            listOfNotNull(
                remoteFlightsDataSource.getFlight(flightId)
            )
        )
    }
}
