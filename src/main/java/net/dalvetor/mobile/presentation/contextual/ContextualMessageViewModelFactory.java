/*
 * Supplies ContextualMessageViewModel instances from six collaborators: the contextual flight
 * repository, the airport busy dates use case, a ContextualMessageSource, the bookmarked flights
 * observer, a MessageContextFactory and a ContextualMessageMapper. The constructor and create only
 * store the providers, and nothing is resolved until get() passes all six to provideInstance. That
 * method resolves them left to right in constructor order and returns a new view model each time.
 * ContextualMessageSourceFactory in this package is one factory that produces the mapper type.
 */
package net.dalvetor.mobile.presentation.contextual;

import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights;

import app.airportbusydates.AirportBusyDatesUseCase;

import dagger.internal.Factory;

import contextual.ContextualFlightRepository;

import javax.inject.Provider;

/**
 * Assembles a ContextualMessageViewModel from six providers.
 */
public final class ContextualMessageViewModelFactory implements Factory<ContextualMessageViewModel> {
    private final Provider<ContextualFlightRepository> contextualFlightRepository;

    /**
     * Second in every argument list of this class, matching the view model constructor.
     */
    private final Provider<AirportBusyDatesUseCase> getAirportBusyDates;

    private final Provider<ContextualMessageSource> contextualMessageSource;

    private final Provider<ObserveBookmarkedFlights> observeBookmarkedFlights;

    private final Provider<MessageContextFactory> messageContextFactory;

    private final Provider<ContextualMessageMapper> contextualMessageMapper;

    /**
     * Callers must pass providers in this order. The same order is repeated in create,
     * provideInstance and get().
     */
    public ContextualMessageViewModelFactory(
            Provider<ContextualFlightRepository> contextualFlightRepository,
            Provider<AirportBusyDatesUseCase> getAirportBusyDates,
            Provider<ContextualMessageSource> contextualMessageSource,
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<MessageContextFactory> messageContextFactory,
            Provider<ContextualMessageMapper> contextualMessageMapper) {
        this.contextualFlightRepository = contextualFlightRepository;
        this.getAirportBusyDates = getAirportBusyDates;
        this.contextualMessageSource = contextualMessageSource;
        this.observeBookmarkedFlights = observeBookmarkedFlights;
        this.messageContextFactory = messageContextFactory;
        this.contextualMessageMapper = contextualMessageMapper;
    }

    public static ContextualMessageViewModelFactory create(
            Provider<ContextualFlightRepository> contextualFlightRepository,
            Provider<AirportBusyDatesUseCase> getAirportBusyDates,
            Provider<ContextualMessageSource> contextualMessageSource,
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<MessageContextFactory> messageContextFactory,
            Provider<ContextualMessageMapper> contextualMessageMapper) {
        // Equivalent to calling the constructor. It gives callers a static entry point that builds
        // the factory from providers.
        return new ContextualMessageViewModelFactory(contextualFlightRepository, getAirportBusyDates, contextualMessageSource, observeBookmarkedFlights, messageContextFactory, contextualMessageMapper);
    }

    public static ContextualMessageViewModel provideInstance(
            Provider<ContextualFlightRepository> contextualFlightRepository,
            Provider<AirportBusyDatesUseCase> getAirportBusyDates,
            Provider<ContextualMessageSource> contextualMessageSource,
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<MessageContextFactory> messageContextFactory,
            Provider<ContextualMessageMapper> contextualMessageMapper) {
        // Every get() resolves all six providers afresh, so a provider that creates new objects
        // yields new collaborators per view model. An exception from any provider stops
        // construction before the later ones are resolved.
        return new ContextualMessageViewModel(contextualFlightRepository.get(), getAirportBusyDates.get(), contextualMessageSource.get(), observeBookmarkedFlights.get(), messageContextFactory.get(), contextualMessageMapper.get());
    }

    @Override
    public ContextualMessageViewModel get() {
        return provideInstance(contextualFlightRepository, getAirportBusyDates, contextualMessageSource, observeBookmarkedFlights, messageContextFactory, contextualMessageMapper);
    }
}
