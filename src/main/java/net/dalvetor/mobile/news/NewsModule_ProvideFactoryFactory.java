/*
 * Dagger Factory that obtains a LastUpdateRepository from NewsModule.createLastUpdateStorage,
 * passing it a Context fetched from the provider at each get().
 */
package net.dalvetor.mobile.news;

import lastupdate.LastUpdateRepository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_ProvideFactoryFactory implements Factory<LastUpdateRepository> {
  private final NewsModule newsModule;

  private final Provider<Context> context;

  public NewsModule_ProvideFactoryFactory(NewsModule newsModule, Provider<Context> context) {
    this.newsModule = newsModule;
    this.context = context;
  }

  /**
   * Each call resolves a Context and calls the module method again, and nothing is cached here.
   */
  @Override
  public LastUpdateRepository get() {
    return proxyProvideLastUpdateRepository(newsModule, context.get());
  }

  /** Proxies {@link net.dalvetor.mobile.news.NewsModule#createLastUpdateStorage(Context)}. */
  public static LastUpdateRepository proxyProvideLastUpdateRepository(
      net.dalvetor.mobile.news.NewsModule instance, Context context) {
    // A null from the module method is never returned; checkNotNull throws a NullPointerException
    // carrying this message instead.
    return Preconditions.checkNotNull(instance.createLastUpdateStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
