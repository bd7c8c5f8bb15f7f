/*
 * Creates a ParkingAvailabilityUIModelMapper on every get by resolving the stored TextProvider
 * provider and passing the result to the mapper's constructor.
 */
package net.dalvetor.mobile.presentation.parkingavailability.model;

import dagger.internal.Factory;

import net.dalvetor.mobile.presentation.parkingavailability.TextProvider;

import javax.inject.Provider;

public final class ParkingAvailabilityUIModelMapper_Factory implements Factory<ParkingAvailabilityUIModelMapper> {
   private final Provider<TextProvider> textProvider;

   public ParkingAvailabilityUIModelMapper_Factory(Provider<TextProvider> textProvider) {
      this.textProvider = textProvider;
   }

   public static ParkingAvailabilityUIModelMapper_Factory create(Provider<TextProvider> textProvider) {
      return new ParkingAvailabilityUIModelMapper_Factory(textProvider);
   }

   public static ParkingAvailabilityUIModelMapper provideInstance(Provider<TextProvider> textProvider) {
      // The mapper receives whatever the provider yields at this moment. This factory adds no
      // caching, so repeated gets produce separate mapper instances.
      return new ParkingAvailabilityUIModelMapper(textProvider.get());
   }

   @Override
   public ParkingAvailabilityUIModelMapper get() {
      return provideInstance(this.textProvider);
   }
}
