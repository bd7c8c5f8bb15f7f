/*
 * Dagger factory that builds a MeridianMapContentRepository from six providers: the map service,
 * map DAO, database, content updater, content loader and Gson. get hands the stored providers to
 * newInstance, which calls get on each one and passes the results to the repository constructor,
 * so every call makes a new repository. create is the static entry point that wraps the same
 * providers in a factory.
 */
package net.dalvetor.mobile.data.meridian.map;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.google.gson.Gson;

import app.content.loader.ContentLoader;
import net.dalvetor.mobile.content.ContentUpdater;
import net.dalvetor.mobile.data.database.MCODatabase;

/**
 * A factory project which provides method to create an instance of a MeridianMapContentRepository class.
 */
public final class MeridianMapDataSourceFactory implements Factory<MeridianMapContentRepository> {
  /**
   * Providers are stored rather than their values, so each get resolves the dependencies again;
   * whether that returns shared or new objects depends on each provider's binding.
   */
  private final Provider<MeridianMapService> serviceProvider;

  private final Provider<MeridianMapDao> daoProvider;

  private final Provider<MCODatabase> databaseProvider;

  private final Provider<ContentUpdater> contentUpdaterProvider;

  private final Provider<ContentLoader> contentLoaderProvider;

  private final Provider<Gson> gsonProvider;

  public MeridianMapDataSourceFactory(Provider<MeridianMapService> serviceProvider,
      Provider<MeridianMapDao> daoProvider, Provider<MCODatabase> databaseProvider,
      Provider<ContentUpdater> contentUpdaterProvider, Provider<ContentLoader> contentLoaderProvider,
      Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.daoProvider = daoProvider;
    this.databaseProvider = databaseProvider;
    this.contentUpdaterProvider = contentUpdaterProvider;
    this.contentLoaderProvider = contentLoaderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MeridianMapContentRepository get() {
    // Passing the providers instead of resolved values keeps all resolution inside newInstance, so
    // get and direct newInstance calls behave the same.
    return newInstance(serviceProvider, daoProvider, databaseProvider, contentUpdaterProvider,
        contentLoaderProvider, gsonProvider);
  }

  public static MeridianMapDataSourceFactory create(
      Provider<MeridianMapService> serviceProvider,
      Provider<MeridianMapDao> daoProvider, Provider<MCODatabase> databaseProvider,
      Provider<ContentUpdater> contentUpdaterProvider, Provider<ContentLoader> contentLoaderProvider,
      Provider<Gson> gsonProvider) {
    return new MeridianMapDataSourceFactory(serviceProvider, daoProvider, databaseProvider,
        contentUpdaterProvider, contentLoaderProvider, gsonProvider);
  }

  public static MeridianMapContentRepository newInstance(
      Provider<MeridianMapService> serviceProvider,
      Provider<MeridianMapDao> daoProvider, Provider<MCODatabase> databaseProvider,
      Provider<ContentUpdater> contentUpdaterProvider, Provider<ContentLoader> contentLoaderProvider,
      Provider<Gson> gsonProvider) {
    // The providers are resolved left to right, in the order of the repository constructor's
    // parameters; if any get throws, no repository is built.
    return new MeridianMapContentRepository(serviceProvider.get(), daoProvider.get(),
        databaseProvider.get(), contentUpdaterProvider.get(), contentLoaderProvider.get(),
        gsonProvider.get());
  }
}
