/*
 * Builds the flight feature's dependencies: DAOs taken from one shared flight database, the system
 * clock, and two flight data sources, each given a service, a response mapper, a clock and a day
 * mapper. Every method receives its inputs as parameters, and only the two data sources are newly
 * constructed here, so the caller must supply the database, services and mappers. The same
 * database instance is also handed out as a plain RoomDatabase.
 */
package flights.di

import androidx.room.RoomDatabase
import app.flight.storage.CheckInDao
import app.flight.storage.CodeShareDao
import app.flight.storage.FlightDao
import app.flight.storage.ViaAirportDao
import app.flights.FlightDayMapper
import app.flights.FlightResponseMapper
import com.syvato.dap.shared.flights.data.database.DAPFlightDatabase
import com.syvato.dap.shared.flights.data.datasource.FlightsDataSource
import com.syvato.dap.shared.flights.data.datasource.OperatingFlightSegmentDataSource
import com.syvato.dap.shared.flights.data.datasource.service.FlightsService
import com.syvato.dap.shared.flights.data.datasource.service.OperatingFlightSegmentService
import kotlin.time.Clock

class FlightsModule {

    fun provideCheckInDao(database: DAPFlightDatabase): CheckInDao = database.checkInDao()

    /**
     * Because the data sources take the clock as a parameter, they can be given a Clock other than
     * Clock.System.
     */
    fun provideClock(): Clock = Clock.System

    fun provideCodeShareDao(database: DAPFlightDatabase): CodeShareDao = database.codeShareDao()

    fun provideFlightsDataSource(
        flightsService: FlightsService,
        flightMapper: FlightResponseMapper,
        clock: Clock,
        dateMapper: FlightDayMapper,
    ): FlightsDataSource = FlightsDataSource(
        flightsService = flightsService,
        flightMapper = flightMapper,
        clock = clock,
        dateMapper = dateMapper
    )

    fun provideFlightDao(database: DAPFlightDatabase): FlightDao = database.flightDao()

    fun provideOperatingFlightSegmentDataSource(
        flightsService: OperatingFlightSegmentService,
        flightMapper: FlightResponseMapper,
        clock: Clock,
        dateMapper: FlightDayMapper,
    ): OperatingFlightSegmentDataSource = OperatingFlightSegmentDataSource(
        flightsService = flightsService,
        flightMapper = flightMapper,
        clock = clock,
        dateMapper = dateMapper
    )

    /**
     * Returns the same instance that was passed in, only widened to RoomDatabase; no new database
     * is created.
     */
    fun provideRoomDatabase(database: DAPFlightDatabase): RoomDatabase = database

    fun provideViaAirportDao(database: DAPFlightDatabase): ViaAirportDao = database.viaAirportDao()
}
