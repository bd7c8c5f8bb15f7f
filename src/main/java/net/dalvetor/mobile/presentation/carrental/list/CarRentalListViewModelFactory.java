/*
 * Supplies CarRentalListViewModel instances built from a FetchCarRentalCompanies use case and
 * CarRentalPreferences. Both providers are stored when the factory is made. They are resolved only
 * when get() hands them to provideInstance, and each call yields a new view model.
 */
package net.dalvetor.mobile.presentation.carrental.list;

import dagger.internal.Factory;

import net.dalvetor.mobile.domain.contentful.carrental.FetchCarRentalCompanies;

import carrental.CarRentalPreferences;

import javax.inject.Provider;

public final class CarRentalListViewModelFactory implements Factory<CarRentalListViewModel> {
    /**
     * Kept as a Provider rather than an instance, so nothing is looked up until get() runs.
     */
    private final Provider<FetchCarRentalCompanies> fetchCarRentalCompanies;

    private final Provider<CarRentalPreferences> carRentalPreferences;

    public CarRentalListViewModelFactory(Provider<FetchCarRentalCompanies> fetchCarRentalCompanies,
            Provider<CarRentalPreferences> carRentalPreferences) {
        this.fetchCarRentalCompanies = fetchCarRentalCompanies;
        this.carRentalPreferences = carRentalPreferences;
    }

    public static CarRentalListViewModelFactory create(
            Provider<FetchCarRentalCompanies> fetchCarRentalCompanies,
            Provider<CarRentalPreferences> carRentalPreferences) {
        return new CarRentalListViewModelFactory(fetchCarRentalCompanies, carRentalPreferences);
    }

    public static CarRentalListViewModel provideInstance(
            Provider<FetchCarRentalCompanies> fetchCarRentalCompanies,
            Provider<CarRentalPreferences> carRentalPreferences) {
        // Arguments resolve left to right in constructor order, the use case before the
        // preferences.
        return new CarRentalListViewModel(fetchCarRentalCompanies.get(), carRentalPreferences.get());
    }

    @Override
    public CarRentalListViewModel get() {
        return provideInstance(fetchCarRentalCompanies, carRentalPreferences);
    }
}
