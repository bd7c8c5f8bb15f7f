/*
 * Supplies DashboardViewModel instances. Four providers are stored on construction and resolved
 * together in provideInstance each time get() runs, so every call returns a new view model. The
 * mapper dependency is the type DashboardUIModelMapper_Factory produces, and that mapper itself
 * needs a WeatherTextProvider.
 */
package net.dalvetor.mobile.presentation.dashboard;

import net.dalvetor.mobile.domain.newsalert.FetchLatestNewsAlert;
import net.dalvetor.mobile.presentation.dashboard.model.DashboardUIModelMapper;

import dagger.internal.Factory;

import content.DashboardFlightCardRepository;

import weather.GetWeatherUseCase;

import javax.inject.Provider;

/**
 * Builds a DashboardViewModel from the latest news alert, a weather use case, the flight card
 * repository and a DashboardUIModelMapper.
 */
public final class DashboardViewModelFactory implements Factory<DashboardViewModel> {
    private final Provider<FetchLatestNewsAlert> fetchLatestNewsAlert;

    /**
     * Provides the GetWeatherUseCase passed as the view model's second constructor argument.
     */
    private final Provider<GetWeatherUseCase> observeWeather;

    /**
     * Provides the DashboardFlightCardRepository passed third.
     */
    private final Provider<DashboardFlightCardRepository> flightCardsRepository;

    private final Provider<DashboardUIModelMapper> dashboardUIModelMapper;

    public DashboardViewModelFactory(Provider<FetchLatestNewsAlert> fetchLatestNewsAlert,
            Provider<GetWeatherUseCase> observeWeather,
            Provider<DashboardFlightCardRepository> flightCardsRepository,
            Provider<DashboardUIModelMapper> dashboardUIModelMapper) {
        this.fetchLatestNewsAlert = fetchLatestNewsAlert;
        this.observeWeather = observeWeather;
        this.flightCardsRepository = flightCardsRepository;
        this.dashboardUIModelMapper = dashboardUIModelMapper;
    }

    public static DashboardViewModelFactory create(
            Provider<FetchLatestNewsAlert> fetchLatestNewsAlert,
            Provider<GetWeatherUseCase> observeWeather,
            Provider<DashboardFlightCardRepository> flightCardsRepository,
            Provider<DashboardUIModelMapper> dashboardUIModelMapper) {
        return new DashboardViewModelFactory(fetchLatestNewsAlert, observeWeather, flightCardsRepository, dashboardUIModelMapper);
    }

    public static DashboardViewModel provideInstance(
            Provider<FetchLatestNewsAlert> fetchLatestNewsAlert,
            Provider<GetWeatherUseCase> observeWeather,
            Provider<DashboardFlightCardRepository> flightCardsRepository,
            Provider<DashboardUIModelMapper> dashboardUIModelMapper) {
        // Arguments resolve left to right in constructor order. An exception from any provider
        // propagates, and no view model is built.
        return new DashboardViewModel(fetchLatestNewsAlert.get(), observeWeather.get(), flightCardsRepository.get(), dashboardUIModelMapper.get());
    }

    @Override
    public DashboardViewModel get() {
        // Each call passes the stored providers through unchanged. The view model therefore
        // reflects whatever they return at call time.
        return provideInstance(fetchLatestNewsAlert, observeWeather, flightCardsRepository, dashboardUIModelMapper);
    }
}
