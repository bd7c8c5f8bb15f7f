/*
 * Dagger Factory that produces the NewsService by handing a HostUrl, an OkHttpClient, a Gson
 * converter factory and an RxJava2 call-adapter factory to NewsModule.createNewsService. The path
 * is get(), then provideInstance, which resolves the four providers, then provideNewsService,
 * which calls the module and rejects a null result. The only state is the module and the
 * providers, set once in the constructor. The static create and provideInstance let wiring code
 * build the factory or a service without holding an instance.
 */
package net.dalvetor.mobile.news;

import app.network.HostUrl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.dalvetor.mobile.news.network.NewsService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NewsModule_ProvideNewsServiceFactory implements Factory<NewsService> {
  private final NewsModule module;

  private final Provider<HostUrl> hostUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  public NewsModule_ProvideNewsServiceFactory(
      NewsModule module,
      Provider<HostUrl> hostUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    this.module = module;
    this.hostUrlProvider = hostUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
  }

  @Override
  public NewsService get() {
    // Each get() resolves every provider again and calls the module again; this class keeps no
    // result between calls.
    return provideInstance(module, hostUrlProvider, okHttpClientProvider, gsonConverterFactoryProvider, rxJava2CallAdapterFactoryProvider);
  }

  /**
   * Gives the same result as the constructor, offered as a static entry point.
   */
  public static NewsModule_ProvideNewsServiceFactory create(
      NewsModule module,
      Provider<HostUrl> hostUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    return new NewsModule_ProvideNewsServiceFactory(module, hostUrlProvider, okHttpClientProvider, gsonConverterFactoryProvider, rxJava2CallAdapterFactoryProvider);
  }

  public static NewsService provideInstance(
      NewsModule module,
      Provider<HostUrl> hostUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    // Java evaluates the arguments left to right, so the HostUrl is resolved first. If any
    // provider throws, the ones after it are never asked, and the module is not called.
    return provideNewsService(module, hostUrlProvider.get(), okHttpClientProvider.get(), gsonConverterFactoryProvider.get(), rxJava2CallAdapterFactoryProvider.get());
  }

  /** Proxies {@link NewsModule#createNewsService(HostUrl, OkHttpClient, GsonConverterFactory, RxJava2CallAdapterFactory)}. */
  public static NewsService provideNewsService(
      NewsModule instance,
      HostUrl hostUrl,
      OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
    // If createNewsService returns null, a NullPointerException with this message is thrown, so
    // callers of get() never receive null.
    return Preconditions.checkNotNull(instance.createNewsService(hostUrl, okHttpClient, gsonConverterFactory, rxJava2CallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
