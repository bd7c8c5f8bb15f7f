/*
 * Builds the Koin module that wires the flight data layer. It pulls in the database module and has
 * one platform object supply the DAOs, clock, Room database and data sources. It also registers
 * the services, mappers, syncer and repository that consume them. Each get() is resolved by the
 * parameter type it fills, when the object is requested rather than when the module is built.
 */
package app.di

import androidx.room.RoomDatabase
import com.syvato.dap.shared.flights.data.AirportAirlineMemoryDataSource
import com.syvato.dap.shared.flights.data.DAPFlightDataSyncer
import com.syvato.dap.shared.flights.data.FlightsRepositoryImpl
import com.syvato.dap.shared.flights.data.datasource.FlightDataSource
import com.syvato.dap.shared.flights.data.datasource.OperatingFlightSegmentDataSource
import com.syvato.dap.shared.flights.data.datasource.service.FlightsService
import com.syvato.dap.shared.flights.data.datasource.service.OperatingFlightSegmentService
import favorites.FavoriteFlightStorage
import favorites.FavoriteFlightStoreImpl
import flightdatabase.DatabaseModule
import app.flights.AirportMapper
import app.flights.CodeShareMapper
import app.flights.FlightCheckInMapper
import app.flights.FlightDayMapper
import app.flights.FlightResponseMapper
import app.flights.FlightStatusMapper
import app.flights2.FavoriteFlightStore
import app.flights2.FlightRepository
import flights.di.FlightsModule
import app.flight.storage.CheckInDao
import app.flight.storage.CodeShareDao
import app.flight.storage.FlightDao
import app.flight.storage.ViaAirportDao
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The receiver is not used, and each call builds a new Module through createFlightsModule.
 */
fun FlightsModule.flightsModule(): Module = createFlightsModule()

fun createFlightsModule(): Module = module {
    // Platform-specific providers for the DAOs, the time source, the database and the data sources
    val platform = FlightsModule()
    // Including the database definitions here lets the get() calls below resolve them whenever
    // this module is loaded.
    includes(DatabaseModule().databaseModule())

    // A factory makes a new object on each request, and bind lets callers also ask for the
    // interface type.
    factory {
        platform.provideFlightsDataSource(get(), get(), get(), get())
    } bind FlightDataSource::class
    factory {
        platform.provideOperatingFlightSegmentDataSource(get(), get(), get(), get())
    } bind OperatingFlightSegmentDataSource::class
    factory { platform.provideFlightDao(get()) } bind FlightDao::class
    factory { platform.provideCheckInDao(get()) } bind CheckInDao::class
    factory { platform.provideCodeShareDao(get()) } bind CodeShareDao::class
    factory { platform.provideViaAirportDao(get()) } bind ViaAirportDao::class
    factory { platform.provideClock() } bind kotlin.time.Clock::class
    factory { platform.provideRoomDatabase(get()) } bind RoomDatabase::class

    // A single keeps one shared instance for every consumer, unlike the factories around it.
    single { FavoriteFlightStorage(get()) }
    single { AirportAirlineMemoryDataSource(get(), get()) }

    factory { OperatingFlightSegmentService(get()) }
    factory { FlightsService(get()) }
    factory { FavoriteFlightStoreImpl(get()) } bind FavoriteFlightStore::class
    factory { FlightCheckInMapper() }
    factory { FlightDayMapper(get()) }
    factory { FlightResponseMapper(get(), get(), get(), get(), get()) }
    factory { FlightStatusMapper() }
    factory { AirportMapper() }
    factory { CodeShareMapper() }
    // The eight dependencies are matched by constructor parameter type, so each needed type must
    // have exactly one definition.
    factory { DAPFlightDataSyncer(get(), get(), get(), get(), get(), get(), get(), get()) }
    // Asking for FlightRepository returns a new FlightsRepositoryImpl each time.
    factory {
        FlightsRepositoryImpl(get(), get(), get(), get(), get(), get(), get())
    } bind FlightRepository::class
}
