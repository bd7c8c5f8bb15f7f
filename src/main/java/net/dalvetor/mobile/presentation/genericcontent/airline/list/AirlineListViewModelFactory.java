/*
 * Turns a FetchAirlines provider and an AirlineListMapper provider into a new AirlineListViewModel
 * each time get is called. The providers are stored at construction and read only inside
 * provideInstance, so each build pulls current values from them instead of values captured when
 * the factory was made.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.list;

import dagger.internal.Factory;

import net.dalvetor.mobile.domain.contentful.airline.FetchAirlines;

import javax.inject.Provider;

/**
 * Builds an AirlineListViewModel from a FetchAirlines and an AirlineListMapper.
 */
public final class AirlineListViewModelFactory implements Factory<AirlineListViewModel> {
   private final Provider<FetchAirlines> fetchAirlines;
   private final Provider<AirlineListMapper> airlineListMapper;

   public AirlineListViewModelFactory(Provider<FetchAirlines> fetchAirlines, Provider<AirlineListMapper> airlineListMapper) {
      this.fetchAirlines = fetchAirlines;
      this.airlineListMapper = airlineListMapper;
   }

   public static AirlineListViewModelFactory create(Provider<FetchAirlines> fetchAirlines, Provider<AirlineListMapper> airlineListMapper) {
      return new AirlineListViewModelFactory(fetchAirlines, airlineListMapper);
   }

   public static AirlineListViewModel provideInstance(Provider<FetchAirlines> fetchAirlines, Provider<AirlineListMapper> airlineListMapper) {
      // Argument order matches the AirlineListViewModel constructor: the FetchAirlines value
      // first, then the mapper.
      return new AirlineListViewModel(fetchAirlines.get(), airlineListMapper.get());
   }

   @Override
   public AirlineListViewModel get() {
      return provideInstance(this.fetchAirlines, this.airlineListMapper);
   }
}
