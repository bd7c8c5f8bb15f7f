/*
 * Makes a new ParkingAvailabilityViewModel on each get, combining a FetchParkingAvailabilityZones
 * use case with a ParkingAvailabilityUIModelMapper. Both arrive as providers in the constructor
 * and are resolved only when provideInstance runs. The factory can therefore be created without
 * resolving either dependency.
 */
package net.dalvetor.mobile.presentation.parkingavailability;

import dagger.internal.Factory;

import net.dalvetor.mobile.domain.parkingavailability.FetchParkingAvailabilityZones;
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModelMapper;

import javax.inject.Provider;

public final class ParkingAvailabilityViewModelFactory implements Factory<ParkingAvailabilityViewModel> {
   private final Provider<FetchParkingAvailabilityZones> fetchZones;
   private final Provider<ParkingAvailabilityUIModelMapper> mapper;

   public ParkingAvailabilityViewModelFactory(Provider<FetchParkingAvailabilityZones> fetchZones, Provider<ParkingAvailabilityUIModelMapper> mapper) {
      this.fetchZones = fetchZones;
      this.mapper = mapper;
   }

   public static ParkingAvailabilityViewModelFactory create(Provider<FetchParkingAvailabilityZones> fetchZones, Provider<ParkingAvailabilityUIModelMapper> mapper) {
      return new ParkingAvailabilityViewModelFactory(fetchZones, mapper);
   }

   public static ParkingAvailabilityViewModel provideInstance(Provider<FetchParkingAvailabilityZones> fetchZones, Provider<ParkingAvailabilityUIModelMapper> mapper) {
      // The zone fetcher goes first and the mapper second, the order the view model constructor
      // takes.
      return new ParkingAvailabilityViewModel(fetchZones.get(), mapper.get());
   }

   @Override
   public ParkingAvailabilityViewModel get() {
      return provideInstance(this.fetchZones, this.mapper);
   }
}
