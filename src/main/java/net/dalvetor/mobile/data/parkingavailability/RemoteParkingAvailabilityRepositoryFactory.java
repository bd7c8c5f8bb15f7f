/*
 * Builds a RemoteParkingAvailabilityRepository from a ParkingAvailabilityMapper provider and a
 * ParkingAvailabilityService provider. The providers are stored by the constructor or create().
 * Each get() passes them to newInstance(), which resolves both and constructs a new repository, so
 * nothing is cached between calls.
 */
package net.dalvetor.mobile.data.parkingavailability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteParkingAvailabilityRepositoryFactory implements Factory<RemoteParkingAvailabilityRepository> {
    private final Provider<ParkingAvailabilityMapper> mapperProvider;

    private final Provider<ParkingAvailabilityService> serviceProvider;

    public RemoteParkingAvailabilityRepositoryFactory(Provider<ParkingAvailabilityMapper> mapperProvider,
                                                      Provider<ParkingAvailabilityService> serviceProvider) {
        this.mapperProvider = mapperProvider;
        this.serviceProvider = serviceProvider;
    }

    public static RemoteParkingAvailabilityRepositoryFactory create(Provider<ParkingAvailabilityMapper> mapperProvider, Provider<ParkingAvailabilityService> serviceProvider) {
        return new RemoteParkingAvailabilityRepositoryFactory(mapperProvider, serviceProvider);
    }

    public static RemoteParkingAvailabilityRepository newInstance(Provider<ParkingAvailabilityMapper> mapperProvider, Provider<ParkingAvailabilityService> serviceProvider) {
        // The mapper comes before the service here, matching the constructor's parameter order,
        // and the providers are resolved in that order too.
        return new RemoteParkingAvailabilityRepository(mapperProvider.get(), serviceProvider.get());
    }

    @Override
    public RemoteParkingAvailabilityRepository get() {
        return newInstance(mapperProvider, serviceProvider);
    }
}
