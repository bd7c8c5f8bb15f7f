package flights.di

import androidx.room.RoomDatabase
import app.flight.storage.CheckInDao
import app.flight.storage.CodeShareDao
import app.flight.storage.FlightDao
import app.flight.storage.ViaAirportDao
import app.flights.FlightDayMapper
import app.flights.FlightResponseMapper
import com.syvato.dap.shared.flights.data.database.DAPFlightDatabase
import com.syvato.dap.shared.flights.data.datasource.FlightDataSource
import com.syvato.dap.shared.flights.data.datasource.FlightsDataSource
import com.syvato.dap.shared.flights.data.datasource.OperatingFlightSegmentDataSource
import com.syvato.dap.shared.flights.data.datasource.service.FlightsService
import com.syvato.dap.shared.flights.data.datasource.service.OperatingFlightSegmentService
import kotlin.time.Clock

/**
 * What the Android side provides to the flight module: the database's DAOs, the clock and the
 * remote flight sources.
 */
class FlightsModule {
    fun provideFlightsDataSource(
        service: FlightsService,
        mapper: FlightResponseMapper,
        clock: Clock,
        dateMapper: FlightDayMapper,
    ): FlightDataSource = FlightsDataSource(service, mapper, clock, dateMapper)

    fun provideOperatingFlightSegmentDataSource(
        service: OperatingFlightSegmentService,
        mapper: FlightResponseMapper,
        clock: Clock,
        dateMapper: FlightDayMapper,
    ): OperatingFlightSegmentDataSource = OperatingFlightSegmentDataSource(service, mapper, clock, dateMapper)

    fun provideFlightDao(database: DAPFlightDatabase): FlightDao = database.flightDao()

    fun provideCheckInDao(database: DAPFlightDatabase): CheckInDao = database.checkInDao()

    fun provideCodeShareDao(database: DAPFlightDatabase): CodeShareDao = database.codeShareDao()

    fun provideViaAirportDao(database: DAPFlightDatabase): ViaAirportDao = database.viaAirportDao()

    fun provideClock(): Clock = Clock.System

    fun provideRoomDatabase(database: DAPFlightDatabase): RoomDatabase = database
}
