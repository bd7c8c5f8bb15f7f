/*
 * Supplies DashboardFlightCardViewModel instances from four inputs: the bookmarked flights
 * observer, the security wait times observer, a FlightCardUIModelMapper and the incremental flight
 * sync. The four providers are kept as given and resolved only inside provideInstance, which get()
 * calls, so building the factory triggers no lookups. Each get() yields a new view model with
 * freshly resolved collaborators.
 */
package net.dalvetor.mobile.presentation.dashboard;

import com.syvato.dap.shared.flights.domain.IncrementalFlightSync;
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights;

import dagger.internal.Factory;

import javax.inject.Provider;

import waittime.ObserveSecurityWaitTimes;

public final class DashboardFlightCardViewModelFactory implements Factory<DashboardFlightCardViewModel> {
    private final Provider<ObserveBookmarkedFlights> observeBookmarkedFlights;

    private final Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes;

    /**
     * This mapper type is what DashboardFlightCardMapperFactory returns.
     */
    private final Provider<FlightCardUIModelMapper> flightCardMapper;

    private final Provider<IncrementalFlightSync> incrementalFlightSync;

    public DashboardFlightCardViewModelFactory(Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes,
            Provider<FlightCardUIModelMapper> flightCardMapper,
            Provider<IncrementalFlightSync> incrementalFlightSync) {
        this.observeBookmarkedFlights = observeBookmarkedFlights;
        this.observeSecurityWaitTimes = observeSecurityWaitTimes;
        this.flightCardMapper = flightCardMapper;
        this.incrementalFlightSync = incrementalFlightSync;
    }

    public static DashboardFlightCardViewModelFactory create(
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes,
            Provider<FlightCardUIModelMapper> flightCardMapper,
            Provider<IncrementalFlightSync> incrementalFlightSync) {
        // Takes the same four providers, in the same order, as the constructor.
        return new DashboardFlightCardViewModelFactory(observeBookmarkedFlights, observeSecurityWaitTimes, flightCardMapper, incrementalFlightSync);
    }

    public static DashboardFlightCardViewModel provideInstance(
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<ObserveSecurityWaitTimes> observeSecurityWaitTimes,
            Provider<FlightCardUIModelMapper> flightCardMapper,
            Provider<IncrementalFlightSync> incrementalFlightSync) {
        // Providers resolve left to right: bookmarks, wait times, mapper, then sync. A failure in
        // one stops construction before the later ones are resolved.
        return new DashboardFlightCardViewModel(observeBookmarkedFlights.get(), observeSecurityWaitTimes.get(), flightCardMapper.get(), incrementalFlightSync.get());
    }

    @Override
    public DashboardFlightCardViewModel get() {
        // Delegates to the static method, so building through a factory instance and building
        // directly from providers give the same result.
        return provideInstance(observeBookmarkedFlights, observeSecurityWaitTimes, flightCardMapper, incrementalFlightSync);
    }
}
