/*
 * Supplies AirlineDetailsTitleProvider objects, each built from the Context the provider returns
 * at the time get is called.
 */
package net.dalvetor.mobile.airline.details;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirlineDetailsViewModelFactory implements Factory<AirlineDetailsTitleProvider> {
    private final Provider<Context> contextProvider;

    public AirlineDetailsViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public AirlineDetailsTitleProvider get() {
        return newInstance(contextProvider);
    }

    public static AirlineDetailsViewModelFactory create(Provider<Context> contextProvider) {
        return new AirlineDetailsViewModelFactory(contextProvider);
    }

    public static AirlineDetailsTitleProvider newInstance(Provider<Context> contextProvider) {
        // No instance is cached: every get and every newInstance call resolves the provider again
        // and constructs a new title provider.
        return new AirlineDetailsTitleProvider(contextProvider.get());
    }
}
