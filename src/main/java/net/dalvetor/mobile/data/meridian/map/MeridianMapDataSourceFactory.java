package net.dalvetor.mobile.data.meridian.map;

import com.google.gson.Gson;

import app.content.loader.ContentLoader;
import net.dalvetor.mobile.content.ContentUpdater;
import net.dalvetor.mobile.data.database.MCODatabase;

/**
 * A factory project which provides method to create an instance of a MeridianMapContentRepository class.
 */
public final class MeridianMapDataSourceFactory implements dagger.internal.c_2<MeridianMapContentRepository> {
  /**
   * Dependencies are kept as providers and resolved only when newInstance runs.
   */
  private final o6.a_2<MeridianMapService> serviceProvider;

  private final o6.a_2<MeridianMapDao> daoProvider;

  private final o6.a_2<MCODatabase> databaseProvider;

  private final o6.a_2<ContentUpdater> contentUpdaterProvider;

  private final o6.a_2<ContentLoader> contentLoaderProvider;

  private final o6.a_2<Gson> gsonProvider;

  public MeridianMapDataSourceFactory(o6.a_2<MeridianMapService> serviceProvider,
      o6.a_2<MeridianMapDao> daoProvider, o6.a_2<MCODatabase> databaseProvider,
      o6.a_2<ContentUpdater> contentUpdaterProvider, o6.a_2<ContentLoader> contentLoaderProvider,
      o6.a_2<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.daoProvider = daoProvider;
    this.databaseProvider = databaseProvider;
    this.contentUpdaterProvider = contentUpdaterProvider;
    this.contentLoaderProvider = contentLoaderProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call builds a new MeridianMapContentRepository. Nothing is cached here.
   */
  @Override
  public MeridianMapContentRepository get() {
    return newInstance(serviceProvider, daoProvider, databaseProvider, contentUpdaterProvider,
        contentLoaderProvider, gsonProvider);
  }

  public static MeridianMapDataSourceFactory create(
      o6.a_2<MeridianMapService> serviceProvider,
      o6.a_2<MeridianMapDao> daoProvider, o6.a_2<MCODatabase> databaseProvider,
      o6.a_2<ContentUpdater> contentUpdaterProvider, o6.a_2<ContentLoader> contentLoaderProvider,
      o6.a_2<Gson> gsonProvider) {
    return new MeridianMapDataSourceFactory(serviceProvider, daoProvider, databaseProvider,
        contentUpdaterProvider, contentLoaderProvider, gsonProvider);
  }

  /**
   * Calls get() on every provider each time. The argument order service, dao, database, content
   * updater, content loader, gson must match the MeridianMapContentRepository constructor.
   */
  public static MeridianMapContentRepository newInstance(
      o6.a_2<MeridianMapService> serviceProvider,
      o6.a_2<MeridianMapDao> daoProvider, o6.a_2<MCODatabase> databaseProvider,
      o6.a_2<ContentUpdater> contentUpdaterProvider, o6.a_2<ContentLoader> contentLoaderProvider,
      o6.a_2<Gson> gsonProvider) {
    return new MeridianMapContentRepository(serviceProvider.get(), daoProvider.get(),
        databaseProvider.get(), contentUpdaterProvider.get(), contentLoaderProvider.get(),
        gsonProvider.get());
  }
}
