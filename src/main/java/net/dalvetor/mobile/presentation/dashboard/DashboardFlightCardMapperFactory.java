/*
 * Supplies FlightCardUIModelMapper instances built around a FlightTextProvider.
 * DashboardFlightCardViewModelFactory consumes a provider of this mapper type, and each get()
 * resolves the text provider and returns a new mapper.
 */
package net.dalvetor.mobile.presentation.dashboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardFlightCardMapperFactory implements Factory<FlightCardUIModelMapper> {
    private final Provider<FlightTextProvider> flightCardSource;

    public DashboardFlightCardMapperFactory(Provider<FlightTextProvider> flightCardSource) {
        this.flightCardSource = flightCardSource;
    }

    public static DashboardFlightCardMapperFactory create(
            Provider<FlightTextProvider> flightCardSource) {
        return new DashboardFlightCardMapperFactory(flightCardSource);
    }

    public static FlightCardUIModelMapper provideInstance(
            Provider<FlightTextProvider> flightCardSource) {
        // The text provider is looked up only here, once per call.
        return new FlightCardUIModelMapper(flightCardSource.get());
    }

    @Override
    public FlightCardUIModelMapper get() {
        return provideInstance(flightCardSource);
    }
}
