/*
 * Supplies AirlineDetailsUIModelMapper instances from an AirlineTextProvider and
 * AirlineDetailsSettings. Both providers are held until get() passes them to provideInstance,
 * which builds a new mapper. AirlineDetailsViewModelFactory takes a provider of this mapper type.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.details;

import airlinedetails.AirlineDetailsSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirlineDetailsPresenterFactory implements Factory<AirlineDetailsUIModelMapper> {
    /**
     * Provider of the AirlineTextProvider, which becomes the mapper's first argument.
     */
    private final Provider<AirlineTextProvider> airlineDetailsRepository;

    /**
     * Provider of the settings, passed to the mapper second.
     */
    private final Provider<AirlineDetailsSettings> airlineDetailsSettings;

    public AirlineDetailsPresenterFactory(
            Provider<AirlineTextProvider> airlineDetailsRepository,
            Provider<AirlineDetailsSettings> airlineDetailsSettings) {
        this.airlineDetailsRepository = airlineDetailsRepository;
        this.airlineDetailsSettings = airlineDetailsSettings;
    }

    public static AirlineDetailsPresenterFactory create(
            Provider<AirlineTextProvider> airlineDetailsRepository,
            Provider<AirlineDetailsSettings> airlineDetailsSettings) {
        return new AirlineDetailsPresenterFactory(airlineDetailsRepository, airlineDetailsSettings);
    }

    public static AirlineDetailsUIModelMapper provideInstance(
            Provider<AirlineTextProvider> airlineDetailsRepository,
            Provider<AirlineDetailsSettings> airlineDetailsSettings) {
        // The text provider is resolved before the settings, in constructor order.
        return new AirlineDetailsUIModelMapper(airlineDetailsRepository.get(), airlineDetailsSettings.get());
    }

    @Override
    public AirlineDetailsUIModelMapper get() {
        return provideInstance(airlineDetailsRepository, airlineDetailsSettings);
    }
}
