/*
 * Dagger Factory for CarRentalDetailsViewModel, holding providers for the car-rental company
 * lookup, the UI mapper, the placemark fetcher and the map repository. get() passes them to
 * newInstance, which resolves all four and hands the results to the view model's constructor in
 * that order. Each get() therefore returns a new view model, and nothing is cached here.
 */
package net.dalvetor.mobile.presentation.carrental.detail;

import app.repository.maps.MapRepository;

import carrental.CarRentalDetailsUIMapper;

import placemarks.FetchPlacemarksForCarRental;

import dagger.internal.Factory;

import net.dalvetor.mobile.domain.contentful.carrental.GetCarRentalCompany;

import javax.inject.Provider;

public final class CarRentalDetailsViewModel_Factory implements Factory<CarRentalDetailsViewModel> {
  /**
   * The fields follow the constructor's parameter order used in newInstance; keep the two aligned
   * when adding a dependency.
   */
  private final Provider<GetCarRentalCompany> fetchCarRentalCompanyProvider;

  private final Provider<CarRentalDetailsUIMapper> uiMapperProvider;

  private final Provider<FetchPlacemarksForCarRental> fetchPlacemarksProvider;

  private final Provider<MapRepository> mapRepositoryProvider;

  public CarRentalDetailsViewModel_Factory(
      Provider<GetCarRentalCompany> fetchCarRentalCompanyProvider,
      Provider<CarRentalDetailsUIMapper> uiMapperProvider,
      Provider<FetchPlacemarksForCarRental> fetchPlacemarksProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    this.fetchCarRentalCompanyProvider = fetchCarRentalCompanyProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.fetchPlacemarksProvider = fetchPlacemarksProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
  }

  @Override
  public CarRentalDetailsViewModel get() {
    // Passes the providers unresolved; newInstance calls get() on each one.
    return newInstance(fetchCarRentalCompanyProvider, uiMapperProvider, fetchPlacemarksProvider, mapRepositoryProvider);
  }

  /**
   * Equivalent to the constructor, offered as a static entry point that takes the same four
   * providers.
   */
  public static CarRentalDetailsViewModel_Factory create(
      Provider<GetCarRentalCompany> fetchCarRentalCompanyProvider,
      Provider<CarRentalDetailsUIMapper> uiMapperProvider,
      Provider<FetchPlacemarksForCarRental> fetchPlacemarksProvider,
      Provider<MapRepository> mapRepositoryProvider) {
    return new CarRentalDetailsViewModel_Factory(fetchCarRentalCompanyProvider, uiMapperProvider, fetchPlacemarksProvider, mapRepositoryProvider);
  }

  /** Proxies {@link CarRentalDetailsViewModel#CarRentalDetailsViewModel(GetCarRentalCompany, CarRentalDetailsUIMapper, FetchPlacemarksForCarRental, MapRepository)}. */
  public static CarRentalDetailsViewModel newInstance(
      Provider<GetCarRentalCompany> fetchCarRentalCompany,
      Provider<CarRentalDetailsUIMapper> uiMapper,
      Provider<FetchPlacemarksForCarRental> fetchPlacemarks,
      Provider<MapRepository> mapRepository) {
    // The arguments are evaluated left to right, so if GetCarRentalCompany cannot be built, the
    // mapper, placemark fetcher and map repository are never requested and no view model is
    // created.
    return new CarRentalDetailsViewModel(fetchCarRentalCompany.get(), uiMapper.get(), fetchPlacemarks.get(), mapRepository.get());
  }
}
