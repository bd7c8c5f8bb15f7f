package net.dalvetor.mobile.presentation.genericcontent.airline.details;

import placemarks.AirlineDetailsAnalytics;

import dagger.internal.Factory;

import app.repository.maps.MapRepository;

import net.dalvetor.mobile.domain.contentful.airline.GetAirline;

import javax.inject.Provider;

/**
 * Builds an AirlineDetailsViewModel from the GetAirline use case, an AirlineDetailsUIModelMapper,
 * analytics and a MapRepository. The MapRepository provider is stored as airlineFlightStatus, so
 * rely on the type.
 */
public final class AirlineDetailsViewModelFactory implements Factory<AirlineDetailsViewModel> {
    private final Provider<GetAirline> airlineContent;

    private final Provider<AirlineDetailsUIModelMapper> airlineDetailsPresenter;

    private final Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics;

    private final Provider<MapRepository> airlineFlightStatus;

    public AirlineDetailsViewModelFactory(Provider<GetAirline> airlineContent,
            Provider<AirlineDetailsUIModelMapper> airlineDetailsPresenter,
            Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics,
            Provider<MapRepository> airlineFlightStatus) {
        this.airlineContent = airlineContent;
        this.airlineDetailsPresenter = airlineDetailsPresenter;
        this.airlineDetailsAnalytics = airlineDetailsAnalytics;
        this.airlineFlightStatus = airlineFlightStatus;
    }

    public static AirlineDetailsViewModelFactory create(
            Provider<GetAirline> airlineContent,
            Provider<AirlineDetailsUIModelMapper> airlineDetailsPresenter,
            Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics,
            Provider<MapRepository> airlineFlightStatus) {
        return new AirlineDetailsViewModelFactory(airlineContent, airlineDetailsPresenter, airlineDetailsAnalytics, airlineFlightStatus);
    }

    /**
     * All four providers are resolved per call in declaration order. Every call produces a new
     * view model, so callers that need one shared instance must hold on to it.
     */
    public static AirlineDetailsViewModel provideInstance(
            Provider<GetAirline> airlineContent,
            Provider<AirlineDetailsUIModelMapper> airlineDetailsPresenter,
            Provider<AirlineDetailsAnalytics> airlineDetailsAnalytics,
            Provider<MapRepository> airlineFlightStatus) {
        return new AirlineDetailsViewModel(airlineContent.get(), airlineDetailsPresenter.get(), airlineDetailsAnalytics.get(), airlineFlightStatus.get());
    }

    @Override
    public AirlineDetailsViewModel get() {
        return provideInstance(airlineContent, airlineDetailsPresenter, airlineDetailsAnalytics, airlineFlightStatus);
    }
}
