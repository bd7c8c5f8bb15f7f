package net.dalvetor.mobile.data.waitingtimes;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a new RemoteWaitingTimeSource per get(). dataSourceProvider supplies the
 * WaitingTimeMapper.
 */
public final class WaitingTimeRepositoryFactory implements Factory<RemoteWaitingTimeSource> {
    private final Provider<WaitingTimeMapper> dataSourceProvider;

    private final Provider<WaitingTimeService> serviceProvider;

    public WaitingTimeRepositoryFactory(Provider<WaitingTimeMapper> dataSourceProvider,
                                        Provider<WaitingTimeService> serviceProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
    }

    public static WaitingTimeRepositoryFactory create(Provider<WaitingTimeMapper> dataSourceProvider, Provider<WaitingTimeService> serviceProvider) {
        return new WaitingTimeRepositoryFactory(dataSourceProvider, serviceProvider);
    }

    /**
     * The mapper comes first, then the service, matching the source constructor.
     */
    public static RemoteWaitingTimeSource newInstance(Provider<WaitingTimeMapper> dataSourceProvider, Provider<WaitingTimeService> serviceProvider) {
        return new RemoteWaitingTimeSource(dataSourceProvider.get(), serviceProvider.get());
    }

    @Override
    public RemoteWaitingTimeSource get() {
        return newInstance(dataSourceProvider, serviceProvider);
    }
}
