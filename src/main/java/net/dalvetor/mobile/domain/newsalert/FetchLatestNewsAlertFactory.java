/*
 * Dagger factory for FetchLatestNewsAlert. create only wraps the provider. newInstance, and get
 * through it, call provider.get() each time, so every get() builds a new FetchLatestNewsAlert over
 * whatever repository the provider hands out at that moment.
 */
package net.dalvetor.mobile.domain.newsalert;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.newsalert.ContentfulNewsAlertRepository;

/**
 * Supplies FetchLatestNewsAlert over a ContentfulNewsAlertRepository that is taken from the provider only
 * when get() runs.
 */
public final class FetchLatestNewsAlertFactory implements Factory<FetchLatestNewsAlert> {
    private final Provider<ContentfulNewsAlertRepository> provider;

    public FetchLatestNewsAlertFactory(Provider<ContentfulNewsAlertRepository> provider) {
        this.provider = provider;
    }

    public static FetchLatestNewsAlertFactory create(Provider<ContentfulNewsAlertRepository> provider) {
        return new FetchLatestNewsAlertFactory(provider);
    }

    /**
     * Can be called without a factory instance when the provider is at hand.
     */
    public static FetchLatestNewsAlert newInstance(Provider<ContentfulNewsAlertRepository> provider) {
        return new FetchLatestNewsAlert(provider.get());
    }

    @Override // javax.inject.Provider
    public FetchLatestNewsAlert get() {
        return newInstance(this.provider);
    }
}
