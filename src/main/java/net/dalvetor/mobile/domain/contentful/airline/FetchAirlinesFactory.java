/*
 * Factory that builds a fresh FetchAirlines on every get() from the AirlineRepository the stored
 * provider returns. No instance is kept between calls.
 */
package net.dalvetor.mobile.domain.contentful.airline;

import airline.AirlineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchAirlinesFactory implements Factory<FetchAirlines> {
    private final Provider<AirlineRepository> provider;

    public FetchAirlinesFactory(Provider<AirlineRepository> provider) {
        this.provider = provider;
    }

    public static FetchAirlinesFactory create(Provider<AirlineRepository> provider) {
        return new FetchAirlinesFactory(provider);
    }

    public static FetchAirlines newInstance(Provider<AirlineRepository> provider) {
        // The repository is resolved at call time, so a provider that returns a new instance gives
        // each FetchAirlines its own repository.
        return new FetchAirlines(provider.get());
    }

    @Override // javax.inject.Provider
    public FetchAirlines get() {
        return newInstance(this.provider);
    }
}
