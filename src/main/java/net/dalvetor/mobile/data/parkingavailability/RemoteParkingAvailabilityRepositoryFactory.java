package net.dalvetor.mobile.data.parkingavailability;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh RemoteParkingAvailabilityRepository per get() from the mapper and service
 * providers.
 */
public final class RemoteParkingAvailabilityRepositoryFactory implements Factory<RemoteParkingAvailabilityRepository> {
    private final Provider<ParkingAvailabilityMapper> localSourceProvider;

    private final Provider<ParkingAvailabilityService> serviceProvider;

    public RemoteParkingAvailabilityRepositoryFactory(Provider<ParkingAvailabilityMapper> localSourceProvider,
                                                      Provider<ParkingAvailabilityService> serviceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.serviceProvider = serviceProvider;
    }

    public static RemoteParkingAvailabilityRepositoryFactory create(Provider<ParkingAvailabilityMapper> localSourceProvider, Provider<ParkingAvailabilityService> serviceProvider) {
        return new RemoteParkingAvailabilityRepositoryFactory(localSourceProvider, serviceProvider);
    }

    /**
     * The mapper comes first, then the service, matching the repository constructor.
     */
    public static RemoteParkingAvailabilityRepository newInstance(Provider<ParkingAvailabilityMapper> localSourceProvider, Provider<ParkingAvailabilityService> serviceProvider) {
        return new RemoteParkingAvailabilityRepository(localSourceProvider.get(), serviceProvider.get());
    }

    @Override
    public RemoteParkingAvailabilityRepository get() {
        return newInstance(localSourceProvider, serviceProvider);
    }
}
