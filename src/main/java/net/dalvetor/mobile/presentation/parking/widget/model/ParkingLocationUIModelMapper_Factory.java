/*
 * Builds a ParkingLocationUIModelMapper on each get by pulling a RowTextProvider from the stored
 * provider and handing it to the mapper's constructor.
 */
package net.dalvetor.mobile.presentation.parking.widget.model;

import dagger.internal.Factory;

import app.parking.RowTextProvider;

import javax.inject.Provider;

public final class ParkingLocationUIModelMapper_Factory implements Factory<ParkingLocationUIModelMapper> {
    /**
     * Kept as a provider, not a value, so the RowTextProvider is resolved when a mapper is built
     * rather than when the factory is made.
     */
    private final Provider<RowTextProvider> textProvider;

    public ParkingLocationUIModelMapper_Factory(Provider<RowTextProvider> provider) {
        this.textProvider = provider;
    }

    public static ParkingLocationUIModelMapper_Factory create(Provider<RowTextProvider> provider) {
        return new ParkingLocationUIModelMapper_Factory(provider);
    }

    public static ParkingLocationUIModelMapper provideInstance(Provider<RowTextProvider> provider) {
        return new ParkingLocationUIModelMapper(provider.get());
    }

    @Override
    public ParkingLocationUIModelMapper get() {
        return provideInstance(this.textProvider);
    }
}
