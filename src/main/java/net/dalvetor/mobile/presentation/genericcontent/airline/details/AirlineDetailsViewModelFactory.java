/*
 * Supplies AirlineDetailsViewModel instances. The four providers are stored when the factory is
 * made, and each get() resolves them through provideInstance, returning a new view model each
 * time. Its mapper input is the type AirlineDetailsPresenterFactory produces from airline text and
 * settings.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.details;

import placemarks.AirlineDetailsAnalytics;

import dagger.internal.Factory;

import app.repository.maps.MapRepository;

import net.dalvetor.mobile.domain.contentful.airline.GetAirline;

import javax.inject.Provider;

/**
 * Builds an AirlineDetailsViewModel from the GetAirline use case, an AirlineDetailsUIModelMapper,
 * analytics and a MapRepository.
 */
public final class AirlineDetailsViewModelFactory implements Factory<AirlineDetailsViewModel> {
    private final Provider<GetAirline> getAirline;

    private final Provider<AirlineDetailsUIModelMapper> airlineDetailsUIModelMapper;

    /**
     * Provider of the analytics collaborator, passed as the third argument.
     */
    private final Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics;

    /**
     * Provider of the MapRepository, passed fourth.
     */
    private final Provider<MapRepository> mapRepository;

    public AirlineDetailsViewModelFactory(Provider<GetAirline> getAirline,
            Provider<AirlineDetailsUIModelMapper> airlineDetailsUIModelMapper,
            Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics,
            Provider<MapRepository> mapRepository) {
        this.getAirline = getAirline;
        this.airlineDetailsUIModelMapper = airlineDetailsUIModelMapper;
        this.airlineDetailsAnalytics = airlineDetailsAnalytics;
        this.mapRepository = mapRepository;
    }

    public static AirlineDetailsViewModelFactory create(
            Provider<GetAirline> getAirline,
            Provider<AirlineDetailsUIModelMapper> airlineDetailsUIModelMapper,
            Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics,
            Provider<MapRepository> mapRepository) {
        return new AirlineDetailsViewModelFactory(getAirline, airlineDetailsUIModelMapper, airlineDetailsAnalytics, mapRepository);
    }

    public static AirlineDetailsViewModel provideInstance(
            Provider<GetAirline> getAirline,
            Provider<AirlineDetailsUIModelMapper> airlineDetailsUIModelMapper,
            Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics,
            Provider<MapRepository> mapRepository) {
        // Providers resolve left to right in constructor order. An exception from any one
        // propagates, and no view model is returned.
        return new AirlineDetailsViewModel(getAirline.get(), airlineDetailsUIModelMapper.get(), airlineDetailsAnalytics.get(), mapRepository.get());
    }

    @Override
    public AirlineDetailsViewModel get() {
        // Builds exactly as the static provideInstance does. That static form lets callers that
        // already hold the providers skip creating a factory.
        return provideInstance(getAirline, airlineDetailsUIModelMapper, airlineDetailsAnalytics, mapRepository);
    }
}
