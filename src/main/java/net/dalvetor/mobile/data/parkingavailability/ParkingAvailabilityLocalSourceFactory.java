/*
 * Supplies ParkingAvailabilityMapper objects, which take no dependencies. getInstance() returns
 * one shared factory, while get() and newInstance() build a fresh mapper on every call.
 */
package net.dalvetor.mobile.data.parkingavailability;

import dagger.internal.Factory;

public final class ParkingAvailabilityLocalSourceFactory implements Factory<ParkingAvailabilityMapper> {
    private static final ParkingAvailabilityLocalSourceFactory instance = new ParkingAvailabilityLocalSourceFactory();

    public static ParkingAvailabilityLocalSourceFactory getInstance() {
        return instance;
    }

    public static ParkingAvailabilityMapper newInstance() {
        return new ParkingAvailabilityMapper();
    }

    @Override
    public ParkingAvailabilityMapper get() {
        return newInstance();
    }
}
