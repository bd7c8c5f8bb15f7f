/*
 * Builds a PlacemarkContentUpdateRepository from six dependencies held as providers, and
 * implements the Factory contract so an injector can call get() whenever it needs one. The
 * constructor or create() only stores the providers. Nothing is fetched until get() runs and hands
 * them to newInstance(), which calls each provider's get() once and passes the six results to the
 * repository constructor. No built repository is kept, so every get() constructs a new one.
 */
package net.dalvetor.mobile.data.meridian.placemark;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.content.loader.ContentLoader;

import net.dalvetor.mobile.content.ContentUpdater;
import net.dalvetor.mobile.data.database.MCODatabase;

public final class MeridianPlacemarkDataSourceFactory implements Factory<PlacemarkContentUpdateRepository> {
    /**
     * Each provider field is read only inside get(). Whether a provider yields a shared or a fresh
     * object on each call is decided where it is bound, not in this class.
     */
    private final Provider<MeridianPlacemarkService> serviceProvider;

    private final Provider<MeridianPlacemarkDao> placemarkDaoProvider;

    private final Provider<MCODatabase> databaseProvider;

    private final Provider<ContentUpdater> contentUpdaterProvider;

    private final Provider<ContentLoader> contentLoaderProvider;

    private final Provider<Gson> gsonProvider;

    public MeridianPlacemarkDataSourceFactory(Provider<MeridianPlacemarkService> serviceProvider,
                                              Provider<MeridianPlacemarkDao> placemarkDaoProvider,
                                              Provider<MCODatabase> databaseProvider,
                                              Provider<ContentUpdater> contentUpdaterProvider,
                                              Provider<ContentLoader> contentLoaderProvider,
                                              Provider<Gson> gsonProvider) {
        this.serviceProvider = serviceProvider;
        this.placemarkDaoProvider = placemarkDaoProvider;
        this.databaseProvider = databaseProvider;
        this.contentUpdaterProvider = contentUpdaterProvider;
        this.contentLoaderProvider = contentLoaderProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static equivalent of the constructor. It takes the same providers in the same order and
     * resolves none of them.
     */
    public static MeridianPlacemarkDataSourceFactory create(Provider<MeridianPlacemarkService> serviceProvider,
                                                            Provider<MeridianPlacemarkDao> placemarkDaoProvider,
                                                            Provider<MCODatabase> databaseProvider,
                                                            Provider<ContentUpdater> contentUpdaterProvider,
                                                            Provider<ContentLoader> contentLoaderProvider,
                                                            Provider<Gson> gsonProvider) {
        return new MeridianPlacemarkDataSourceFactory(serviceProvider, placemarkDaoProvider, databaseProvider, contentUpdaterProvider, contentLoaderProvider, gsonProvider);
    }

    /**
     * Resolves the providers in argument order, service first and Gson last, and passes them by
     * position to the repository constructor. That constructor's parameter order has to stay in
     * step with this call.
     */
    public static PlacemarkContentUpdateRepository newInstance(Provider<MeridianPlacemarkService> serviceProvider, Provider<MeridianPlacemarkDao> placemarkDaoProvider, Provider<MCODatabase> databaseProvider, Provider<ContentUpdater> contentUpdaterProvider, Provider<ContentLoader> contentLoaderProvider, Provider<Gson> gsonProvider) {
        return new PlacemarkContentUpdateRepository(serviceProvider.get(), placemarkDaoProvider.get(), databaseProvider.get(), contentUpdaterProvider.get(), contentLoaderProvider.get(), gsonProvider.get());
    }

    @Override
    public PlacemarkContentUpdateRepository get() {
        return newInstance(serviceProvider, placemarkDaoProvider, databaseProvider, contentUpdaterProvider, contentLoaderProvider, gsonProvider);
    }
}
