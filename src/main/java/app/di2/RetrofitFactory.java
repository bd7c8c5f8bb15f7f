/*
 * Builds the Retrofit instance by gathering five inputs from providers and passing them to
 * NetworkModule.provideRetrofit: a HostUrl, an OkHttpClient, an AnnotationConverterFactory, a
 * GsonConverterFactory and an RxJava2CallAdapterFactory. Each input type has a factory in this
 * package that implements the matching Provider. The resulting Retrofit is what the service
 * factories here take to create MeridianMapService, MeridianPlacemarkService and
 * MeridianCategoryService.
 */
package app.di2;

import converter.AnnotationConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.network.HostUrl;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Supplies the HostUrl passed as the first argument to the module; ServerConfigFactory can fill
   * it.
   */
  private final Provider<HostUrl> serverConfigProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the AnnotationConverterFactory, which NetworkConfigFactory can provide.
   */
  private final Provider<AnnotationConverterFactory> callFactoryConfigProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider;

  public RetrofitFactory(NetworkModule module, Provider<HostUrl> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnnotationConverterFactory> callFactoryConfigProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider) {
    this.module = module;
    this.serverConfigProvider = serverConfigProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callFactoryConfigProvider = callFactoryConfigProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
    this.rxCallAdapterFactoryProvider = rxCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // All five providers are resolved again on each call.
    return proxyProvideRetrofit(module, serverConfigProvider, okHttpClientProvider, callFactoryConfigProvider, gsonConverterFactoryProvider, rxCallAdapterFactoryProvider);
  }

  public static RetrofitFactory create(NetworkModule module,
      Provider<HostUrl> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnnotationConverterFactory> callFactoryConfigProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider) {
    return new RetrofitFactory(module, serverConfigProvider, okHttpClientProvider, callFactoryConfigProvider, gsonConverterFactoryProvider, rxCallAdapterFactoryProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkModule instance,
      Provider<HostUrl> serverConfigProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AnnotationConverterFactory> callFactoryConfigProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxCallAdapterFactoryProvider) {
    // Arguments are evaluated left to right, so the providers resolve in this order: host, client,
    // annotation converter, Gson converter, call adapter. When the client provider is an
    // OkHttpClientFactory, resolving it also resolves its interceptors and cache config.
    return provideRetrofit(instance, serverConfigProvider.get(), okHttpClientProvider.get(), callFactoryConfigProvider.get(), gsonConverterFactoryProvider.get(), rxCallAdapterFactoryProvider.get());
  }

  public static Retrofit provideRetrofit(NetworkModule instance, HostUrl hostUrl,
      OkHttpClient okHttpClient, AnnotationConverterFactory annotationConverterFactory,
      GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory rxCallAdapterFactory) {
    // A null Retrofit from the module throws NullPointerException here, before any service factory
    // receives it.
    return Preconditions.checkNotNull(instance.provideRetrofit(hostUrl, okHttpClient, annotationConverterFactory, gsonConverterFactory, rxCallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
