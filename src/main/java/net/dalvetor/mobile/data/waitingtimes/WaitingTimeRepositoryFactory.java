/*
 * Builds a RemoteWaitingTimeSource from a WaitingTimeMapper provider and a WaitingTimeService
 * provider, storing both until get() hands them to newInstance() to be resolved.
 */
package net.dalvetor.mobile.data.waitingtimes;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new RemoteWaitingTimeSource per get().
 */
public final class WaitingTimeRepositoryFactory implements Factory<RemoteWaitingTimeSource> {
    private final Provider<WaitingTimeMapper> mapperProvider;

    private final Provider<WaitingTimeService> serviceProvider;

    public WaitingTimeRepositoryFactory(Provider<WaitingTimeMapper> mapperProvider,
                                        Provider<WaitingTimeService> serviceProvider) {
        this.mapperProvider = mapperProvider;
        this.serviceProvider = serviceProvider;
    }

    /**
     * Static equivalent of the constructor, with the same argument order.
     */
    public static WaitingTimeRepositoryFactory create(Provider<WaitingTimeMapper> mapperProvider, Provider<WaitingTimeService> serviceProvider) {
        return new WaitingTimeRepositoryFactory(mapperProvider, serviceProvider);
    }

    public static RemoteWaitingTimeSource newInstance(Provider<WaitingTimeMapper> mapperProvider, Provider<WaitingTimeService> serviceProvider) {
        // Resolves the mapper and then the service and passes them in that order, which must match
        // RemoteWaitingTimeSource's constructor parameters.
        return new RemoteWaitingTimeSource(mapperProvider.get(), serviceProvider.get());
    }

    @Override
    public RemoteWaitingTimeSource get() {
        return newInstance(mapperProvider, serviceProvider);
    }
}
