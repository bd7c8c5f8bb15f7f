/*
 * Supplies the OkHttpClient by collecting four inputs from their providers and passing them to
 * NetworkModule.provideOkHttpClient: a logging interceptor, a user-agent interceptor, an API-key
 * interceptor and a CacheConfig. get() calls proxyProvideOkHttpClient, which resolves each
 * provider, and then provideOkHttpClient, which null-checks the module's client. RetrofitFactory
 * takes a Provider<OkHttpClient> that this class can fill.
 */
package app.di2;

import cache.CacheConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.network.ApiKeyInterceptor;
import app.network.UserAgentInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Supplies the UserAgentInterceptor, which is passed as the second interceptor argument.
   */
  private final Provider<UserAgentInterceptor> connectionConfigProvider;

  /**
   * Supplies the ApiKeyInterceptor, which is passed as the third interceptor argument.
   */
  private final Provider<ApiKeyInterceptor> headerInterceptorProvider;

  /**
   * Supplies the CacheConfig, which CacheConfigFactory can provide from a Context.
   */
  private final Provider<CacheConfig> cacheConfigProvider;

  public OkHttpClientFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> connectionConfigProvider,
      Provider<ApiKeyInterceptor> headerInterceptorProvider,
      Provider<CacheConfig> cacheConfigProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.connectionConfigProvider = connectionConfigProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are resolved again on every call.
    return proxyProvideOkHttpClient(module, loggingInterceptorProvider, connectionConfigProvider, headerInterceptorProvider, cacheConfigProvider);
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> connectionConfigProvider,
      Provider<ApiKeyInterceptor> headerInterceptorProvider,
      Provider<CacheConfig> cacheConfigProvider) {
    return new OkHttpClientFactory(module, loggingInterceptorProvider, connectionConfigProvider, headerInterceptorProvider, cacheConfigProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetworkModule instance,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<UserAgentInterceptor> connectionConfigProvider,
      Provider<ApiKeyInterceptor> headerInterceptorProvider,
      Provider<CacheConfig> cacheConfigProvider) {
    // Java evaluates arguments left to right, so the providers resolve in this order: logging,
    // user agent, API key, cache config. If any of them throws, the chain stops before the module
    // runs.
    return provideOkHttpClient(instance, loggingInterceptorProvider.get(), connectionConfigProvider.get(), headerInterceptorProvider.get(), cacheConfigProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor, UserAgentInterceptor userAgentInterceptor,
      ApiKeyInterceptor apiKeyInterceptor, CacheConfig cacheConfig) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(loggingInterceptor, userAgentInterceptor, apiKeyInterceptor, cacheConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
