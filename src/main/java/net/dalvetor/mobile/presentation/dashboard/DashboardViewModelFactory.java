package net.dalvetor.mobile.presentation.dashboard;

import net.dalvetor.mobile.domain.dralelia.FetchLatestDraleLia;
import net.dalvetor.mobile.presentation.dashboard.model.DashboardUIModelMapper;

import dagger.internal.Factory;

import content.DashboardFlightCardRepository;

import weather.GetWeatherUseCase;

import javax.inject.Provider;

/**
 * Builds a DashboardViewModel from the latest news alert, a weather use case, the flight card
 * repository and a DashboardUIModelMapper. The GetWeatherUseCase provider is held in a field named
 * draleLiaRepository, so go by the type when rewiring.
 */
public final class DashboardViewModelFactory implements Factory<DashboardViewModel> {
    private final Provider<FetchLatestDraleLia> fetchLatestDraleLia;

    private final Provider<GetWeatherUseCase> draleLiaRepository;

    private final Provider<DashboardFlightCardRepository> flightCardsRepository;

    private final Provider<DashboardUIModelMapper> dashboardUIModelMapper;

    public DashboardViewModelFactory(Provider<FetchLatestDraleLia> fetchLatestDraleLia,
            Provider<GetWeatherUseCase> draleLiaRepository,
            Provider<DashboardFlightCardRepository> flightCardsRepository,
            Provider<DashboardUIModelMapper> dashboardUIModelMapper) {
        this.fetchLatestDraleLia = fetchLatestDraleLia;
        this.draleLiaRepository = draleLiaRepository;
        this.flightCardsRepository = flightCardsRepository;
        this.dashboardUIModelMapper = dashboardUIModelMapper;
    }

    public static DashboardViewModelFactory create(
            Provider<FetchLatestDraleLia> fetchLatestDraleLia,
            Provider<GetWeatherUseCase> draleLiaRepository,
            Provider<DashboardFlightCardRepository> flightCardsRepository,
            Provider<DashboardUIModelMapper> dashboardUIModelMapper) {
        return new DashboardViewModelFactory(fetchLatestDraleLia, draleLiaRepository, flightCardsRepository, dashboardUIModelMapper);
    }

    /**
     * Each call fetches all four dependencies from their providers and constructs a new view
     * model. This order must stay aligned with the DashboardViewModel constructor.
     */
    public static DashboardViewModel provideInstance(
            Provider<FetchLatestDraleLia> fetchLatestDraleLia,
            Provider<GetWeatherUseCase> draleLiaRepository,
            Provider<DashboardFlightCardRepository> flightCardsRepository,
            Provider<DashboardUIModelMapper> dashboardUIModelMapper) {
        return new DashboardViewModel(fetchLatestDraleLia.get(), draleLiaRepository.get(), flightCardsRepository.get(), dashboardUIModelMapper.get());
    }

    @Override
    public DashboardViewModel get() {
        return provideInstance(fetchLatestDraleLia, draleLiaRepository, flightCardsRepository, dashboardUIModelMapper);
    }
}
