/*
 * Supplies DashboardUIModelMapper instances, each wrapping a WeatherTextProvider that is resolved
 * on every get() call. DashboardViewModelFactory takes a provider of this mapper type.
 */
package net.dalvetor.mobile.presentation.dashboard.model;

import dagger.internal.Factory;

import net.dalvetor.mobile.presentation.dashboard.WeatherTextProvider;

import javax.inject.Provider;

public final class DashboardUIModelMapper_Factory implements Factory<DashboardUIModelMapper> {
    private final Provider<WeatherTextProvider> textProvider;

    public DashboardUIModelMapper_Factory(Provider<WeatherTextProvider> textProvider) {
        this.textProvider = textProvider;
    }

    public static DashboardUIModelMapper_Factory create(
            Provider<WeatherTextProvider> textProvider) {
        return new DashboardUIModelMapper_Factory(textProvider);
    }

    public static DashboardUIModelMapper provideInstance(
            Provider<WeatherTextProvider> textProvider) {
        // Builds a new mapper per call. Whether the text provider is shared depends only on its
        // own binding.
        return new DashboardUIModelMapper(textProvider.get());
    }

    @Override
    public DashboardUIModelMapper get() {
        return provideInstance(textProvider);
    }
}
