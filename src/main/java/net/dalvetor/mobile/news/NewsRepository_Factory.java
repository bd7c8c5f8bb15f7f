/*
 * Dagger Factory, typed Factory<NewsFetcher>, that builds a new NewsFetcher on each get() from a
 * NewsService and a LanguageProvider, both resolved at that call.
 */
package net.dalvetor.mobile.news;

import dagger.internal.Factory;

import net.dalvetor.mobile.news.network.NewsService;

import javax.inject.Provider;

import com.jalsanix.utility.utils.locale.LanguageProvider;

public final class NewsRepository_Factory implements Factory<NewsFetcher> {
  private final Provider<NewsService> newsServiceProvider;

  private final Provider<LanguageProvider> languageProvider;

  public NewsRepository_Factory(
      Provider<NewsService> newsServiceProvider,
      Provider<LanguageProvider> languageProvider) {
    this.newsServiceProvider = newsServiceProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public NewsFetcher get() {
    return newInstance(newsServiceProvider, languageProvider);
  }

  public static NewsRepository_Factory create(
      Provider<NewsService> newsServiceProvider,
      Provider<LanguageProvider> languageProvider) {
    return new NewsRepository_Factory(newsServiceProvider, languageProvider);
  }

  /** Proxies {@link NewsFetcher#NewsFetcher(NewsService, LanguageProvider)}. */
  public static NewsFetcher newInstance(
      Provider<NewsService> newsService,
      Provider<LanguageProvider> data) {
    // Both providers are resolved here, the news service first, so the NewsFetcher receives plain
    // objects and never the providers. The parameter named data carries the LanguageProvider.
    return new NewsFetcher(newsService.get(), data.get());
  }
}
