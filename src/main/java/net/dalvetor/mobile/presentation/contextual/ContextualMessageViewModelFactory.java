package net.dalvetor.mobile.presentation.contextual;

import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights;

import app.airportbusydates.AirportBusyDatesUseCase;

import dagger.internal.Factory;

import contextual.ContextualFlightRepository;

import javax.inject.Provider;

/**
 * Assembles a ContextualMessageViewModel from six providers. Go by each field's type, not its
 * name, when rewiring. The AirportBusyDatesUseCase, ContextualMessageSource, MessageContextFactory
 * and ContextualMessageMapper providers are held in fields named after other roles.
 */
public final class ContextualMessageViewModelFactory implements Factory<ContextualMessageViewModel> {
    private final Provider<ContextualFlightRepository> contextualFlightRepository;

    private final Provider<AirportBusyDatesUseCase> contextualBookmarkRepository;

    private final Provider<ContextualMessageSource> contextualMessagePolicy;

    private final Provider<ObserveBookmarkedFlights> observeBookmarkedFlights;

    private final Provider<MessageContextFactory> contextualBookmarkMapper;

    private final Provider<ContextualMessageMapper> contextualMessageSource;

    public ContextualMessageViewModelFactory(
            Provider<ContextualFlightRepository> contextualFlightRepository,
            Provider<AirportBusyDatesUseCase> contextualBookmarkRepository,
            Provider<ContextualMessageSource> contextualMessagePolicy,
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<MessageContextFactory> contextualBookmarkMapper,
            Provider<ContextualMessageMapper> contextualMessageSource) {
        this.contextualFlightRepository = contextualFlightRepository;
        this.contextualBookmarkRepository = contextualBookmarkRepository;
        this.contextualMessagePolicy = contextualMessagePolicy;
        this.observeBookmarkedFlights = observeBookmarkedFlights;
        this.contextualBookmarkMapper = contextualBookmarkMapper;
        this.contextualMessageSource = contextualMessageSource;
    }

    public static ContextualMessageViewModelFactory create(
            Provider<ContextualFlightRepository> contextualFlightRepository,
            Provider<AirportBusyDatesUseCase> contextualBookmarkRepository,
            Provider<ContextualMessageSource> contextualMessagePolicy,
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<MessageContextFactory> contextualBookmarkMapper,
            Provider<ContextualMessageMapper> contextualMessageSource) {
        return new ContextualMessageViewModelFactory(contextualFlightRepository, contextualBookmarkRepository, contextualMessagePolicy, observeBookmarkedFlights, contextualBookmarkMapper, contextualMessageSource);
    }

    /**
     * Arguments reach the constructor in declaration order. All six types differ, so a misordered
     * call fails to compile rather than wiring the wrong dependency.
     */
    public static ContextualMessageViewModel provideInstance(
            Provider<ContextualFlightRepository> contextualFlightRepository,
            Provider<AirportBusyDatesUseCase> contextualBookmarkRepository,
            Provider<ContextualMessageSource> contextualMessagePolicy,
            Provider<ObserveBookmarkedFlights> observeBookmarkedFlights,
            Provider<MessageContextFactory> contextualBookmarkMapper,
            Provider<ContextualMessageMapper> contextualMessageSource) {
        return new ContextualMessageViewModel(contextualFlightRepository.get(), contextualBookmarkRepository.get(), contextualMessagePolicy.get(), observeBookmarkedFlights.get(), contextualBookmarkMapper.get(), contextualMessageSource.get());
    }

    /**
     * Every call resolves all six providers and returns a new view model. Nothing is cached here.
     */
    @Override
    public ContextualMessageViewModel get() {
        return provideInstance(contextualFlightRepository, contextualBookmarkRepository, contextualMessagePolicy, observeBookmarkedFlights, contextualBookmarkMapper, contextualMessageSource);
    }
}
