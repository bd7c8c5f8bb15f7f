/*
 * Factory whose get() goes through newInstance and returns a new GetCarRentalCompany built on the
 * CarRentalCompanySource its provider yields. Each call repeats this, because neither the source
 * nor the result is stored.
 */
package net.dalvetor.mobile.domain.contentful.carrental;

import carrental.domain.CarRentalCompanySource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarRentalServiceFactory implements Factory<GetCarRentalCompany> {
    private final Provider<CarRentalCompanySource> provider;

    public CarRentalServiceFactory(Provider<CarRentalCompanySource> provider) {
        this.provider = provider;
    }

    public static CarRentalServiceFactory create(Provider<CarRentalCompanySource> provider) {
        return new CarRentalServiceFactory(provider);
    }

    public static GetCarRentalCompany newInstance(Provider<CarRentalCompanySource> provider) {
        // The source is pulled from the provider only when a GetCarRentalCompany is actually
        // built, not when the factory is created.
        return new GetCarRentalCompany(provider.get());
    }

    @Override // javax.inject.Provider
    public GetCarRentalCompany get() {
        return newInstance(this.provider);
    }
}
