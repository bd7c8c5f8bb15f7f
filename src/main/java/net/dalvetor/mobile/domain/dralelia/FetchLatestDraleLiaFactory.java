package net.dalvetor.mobile.domain.dralelia;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.dralelia.DraleLiaRepository;

/**
 * Supplies FetchLatestDraleLia over a DraleLiaRepository that is taken from the provider only
 * when get() runs.
 */
public final class FetchLatestDraleLiaFactory implements Factory<FetchLatestDraleLia> {
    private final Provider<DraleLiaRepository> provider;

    public FetchLatestDraleLiaFactory(Provider<DraleLiaRepository> provider) {
        this.provider = provider;
    }

    public static FetchLatestDraleLiaFactory create(Provider<DraleLiaRepository> provider) {
        return new FetchLatestDraleLiaFactory(provider);
    }

    /**
     * No caching here: two calls give two instances, even if the provider returns the same
     * repository.
     */
    public static FetchLatestDraleLia newInstance(Provider<DraleLiaRepository> provider) {
        return new FetchLatestDraleLia(provider.get());
    }

    @Override // javax.inject.Provider
    public FetchLatestDraleLia get() {
        return newInstance(this.provider);
    }
}
