/*
 * Factory that returns a new FetchParkingAvailabilityZones on each get(), wrapping the
 * ParkingRepository its provider yields. Only the provider is stored, so whether the repository is
 * reused depends entirely on that provider.
 */
package net.dalvetor.mobile.domain.parkingavailability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchParkingAvailabilityZonesFactory implements Factory<FetchParkingAvailabilityZones> {
    private final Provider<ParkingRepository> provider;

    public FetchParkingAvailabilityZonesFactory(Provider<ParkingRepository> provider) {
        this.provider = provider;
    }

    public static FetchParkingAvailabilityZonesFactory create(Provider<ParkingRepository> provider) {
        return new FetchParkingAvailabilityZonesFactory(provider);
    }

    public static FetchParkingAvailabilityZones newInstance(Provider<ParkingRepository> provider) {
        // A failure in provider.get() reaches the caller of get() directly, because no use case is
        // created before the repository resolves.
        return new FetchParkingAvailabilityZones(provider.get());
    }

    @Override // javax.inject.Provider
    public FetchParkingAvailabilityZones get() {
        return newInstance(this.provider);
    }
}
