/*
 * Registers the flights domain classes with Koin so they can be resolved by constructor injection.
 * Every definition is a factory, so each lookup builds a fresh instance and the container holds no
 * shared state for them. Constructor arguments come from get() calls resolved by type, so every
 * dependency, including those from other modules, must be registered before a definition is first
 * resolved. Several definitions also bind interfaces, letting callers request those types instead
 * of the concrete class.
 */
package app.di

import com.syvato.dap.shared.flights.domain.BaseAirportUseCase
import com.syvato.dap.shared.flights.domain.DataSyncerImpl
import com.syvato.dap.shared.flights.domain.DayRangeProvider
import com.syvato.dap.shared.flights.domain.DefaultDayRangeProvider
import com.syvato.dap.shared.flights.domain.DeleteOldFlights
import com.syvato.dap.shared.flights.domain.FlightObserver
import com.syvato.dap.shared.flights.domain.FlightSyncer
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver
import com.syvato.dap.shared.flights.domain.FlightUpdater
import com.syvato.dap.shared.flights.domain.FullSyncFlights
import com.syvato.dap.shared.flights.domain.IncrementalFlightSync
import com.syvato.dap.shared.flights.domain.LastUpdatedDayRangeProvider
import com.syvato.dap.shared.flights.domain.ObserveFlightsImpl
import com.syvato.dap.shared.flights.domain.RepositoryFlightObserver
import com.syvato.dap.shared.flights.domain.RepositoryFlightUpdater
import com.syvato.dap.shared.flights.domain.SortFlights
import com.syvato.dap.shared.flights.domain.bookmark.BookmarkFlight
import com.syvato.dap.shared.flights.domain.bookmark.DefaultBookmarkFlight
import com.syvato.dap.shared.flights.domain.bookmark.DeleteBookmarkFlight
import com.syvato.dap.shared.flights.domain.bookmark.DefaultDeleteBookmarkFlight
import com.syvato.dap.shared.flights.domain.bookmark.DeleteOutdatedBookmarkedFlights
import com.syvato.dap.shared.flights.domain.bookmark.FlightsInteractor
import com.syvato.dap.shared.flights.domain.bookmark.RemoveBookmarkFlight
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import flights.di.FlightsModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * A getter, so each read returns a newly built Module rather than one cached instance.
 */
val flightsModule: Module
    get() =
        module {
            factory { DeleteOutdatedBookmarkedFlights(get(), get(), get()) }
            factory { ObserveBookmarkedFlights(get(), get(), get()) }
            factory { DefaultDeleteBookmarkFlight(get()) } bind DeleteBookmarkFlight::class
            // Resolvable both as FlightsInteractor and, through bind, as RemoveBookmarkFlight.
            factory { FlightsInteractor(get()) } bind RemoveBookmarkFlight::class
            factory { DefaultBookmarkFlight(get()) } bind BookmarkFlight::class
            factory { SortFlights() }
            // One definition serves two interfaces, and requesting either returns a new
            // DefaultDayRangeProvider.
            factory { DefaultDayRangeProvider(get(), get()) } binds arrayOf(LastUpdatedDayRangeProvider::class, DayRangeProvider::class)
            factory { ObserveFlightsImpl(get(), get()) } bind FlightsByDaysObserver::class
            factory { DeleteOldFlights(get(), get(), get()) }
            factory { BaseAirportUseCase(get()) }
            // Needs four resolvable dependencies, and a missing one fails only when FlightSyncer
            // or DataSyncerImpl is first requested.
            factory { DataSyncerImpl(get(), get(), get(), get()) } bind FlightSyncer::class
            factory { IncrementalFlightSync(get()) }
            factory { RepositoryFlightUpdater(get()) } bind FlightUpdater::class
            factory { RepositoryFlightObserver(get()) } bind FlightObserver::class
            factory { FullSyncFlights(get()) }
        }

/**
 * Returns the same module through a FlightsModule receiver, which the getter never reads.
 */
val FlightsModule.flightsKoinModule: Module
    get() = flightsModule
