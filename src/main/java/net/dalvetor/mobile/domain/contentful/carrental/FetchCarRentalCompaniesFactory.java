/*
 * Factory that builds a new FetchCarRentalCompanies for each get() call. It wraps whatever
 * CarRentalCompanySource the provider hands back at that moment, and nothing is held between
 * calls.
 */
package net.dalvetor.mobile.domain.contentful.carrental;

import carrental.domain.CarRentalCompanySource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchCarRentalCompaniesFactory implements Factory<FetchCarRentalCompanies> {
    private final Provider<CarRentalCompanySource> provider;

    public FetchCarRentalCompaniesFactory(Provider<CarRentalCompanySource> provider) {
        this.provider = provider;
    }

    public static FetchCarRentalCompaniesFactory create(Provider<CarRentalCompanySource> provider) {
        return new FetchCarRentalCompaniesFactory(provider);
    }

    public static FetchCarRentalCompanies newInstance(Provider<CarRentalCompanySource> provider) {
        // newInstance is static, so code that already holds the provider can build the use case
        // directly without creating a factory object first.
        return new FetchCarRentalCompanies(provider.get());
    }

    @Override // javax.inject.Provider
    public FetchCarRentalCompanies get() {
        return newInstance(this.provider);
    }
}
