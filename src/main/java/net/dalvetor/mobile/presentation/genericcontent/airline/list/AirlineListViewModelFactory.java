package net.dalvetor.mobile.presentation.genericcontent.airline.list;

import dagger.internal.Factory;

import net.dalvetor.mobile.domain.contentful.airline.FetchAirlines;

import javax.inject.Provider;

/**
 * Builds an AirlineListViewModel from a FetchAirlines and an AirlineListMapper. The mapper arrives
 * through the field named interactor.
 */
public final class AirlineListViewModelFactory implements Factory<AirlineListViewModel> {
   private final Provider<FetchAirlines> fetchAirlines;
   private final Provider<AirlineListMapper> interactor;

   public AirlineListViewModelFactory(Provider<FetchAirlines> fetchAirlines, Provider<AirlineListMapper> interactor) {
      this.fetchAirlines = fetchAirlines;
      this.interactor = interactor;
   }

   public static AirlineListViewModelFactory create(Provider<FetchAirlines> fetchAirlines, Provider<AirlineListMapper> interactor) {
      return new AirlineListViewModelFactory(fetchAirlines, interactor);
   }

   public static AirlineListViewModel provideInstance(Provider<FetchAirlines> fetchAirlines, Provider<AirlineListMapper> interactor) {
      return new AirlineListViewModel(fetchAirlines.get(), interactor.get());
   }

   @Override
   public AirlineListViewModel get() {
      // Every call resolves both providers again, so each get() returns a new view model.
      return provideInstance(this.fetchAirlines, this.interactor);
   }
}
