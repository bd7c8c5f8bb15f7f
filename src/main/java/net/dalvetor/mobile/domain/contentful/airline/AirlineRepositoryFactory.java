/*
 * Factory that builds a new GetAirline on each get() around the AirlineRepository the stored
 * provider returns at that moment. Nothing is cached here, so how often a repository is shared
 * depends only on that provider.
 */
package net.dalvetor.mobile.domain.contentful.airline;

import airline.AirlineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirlineRepositoryFactory implements Factory<GetAirline> {
    private final Provider<AirlineRepository> provider;

    public AirlineRepositoryFactory(Provider<AirlineRepository> provider) {
        this.provider = provider;
    }

    public static AirlineRepositoryFactory create(Provider<AirlineRepository> provider) {
        return new AirlineRepositoryFactory(provider);
    }

    public static GetAirline newInstance(Provider<AirlineRepository> provider) {
        // provider.get() runs on every call, so the repository is resolved each time a GetAirline
        // is built.
        return new GetAirline(provider.get());
    }

    @Override // javax.inject.Provider
    public GetAirline get() {
        return newInstance(this.provider);
    }
}
