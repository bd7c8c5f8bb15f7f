/*
 * Supplies a CacheConfig to Dagger by calling NetworkModule.provideChuckerInterceptor with a
 * Context taken from the injected provider. get() goes through the static proxy and provide
 * methods, so callers can also use those static methods directly with a module and a context.
 */
package app.di2;

import android.content.Context;

import cache.CacheConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheConfigFactory implements Factory<CacheConfig> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public CacheConfigFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheConfig get() {
    // Each call pulls a fresh Context and reruns the module method, because this class caches
    // nothing.
    return proxyProvideCacheConfig(module, contextProvider);
  }

  public static CacheConfigFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new CacheConfigFactory(module, contextProvider);
  }

  public static CacheConfig proxyProvideCacheConfig(NetworkModule instance,
      Provider<Context> contextProvider) {
    return provideCacheConfig(instance, contextProvider.get());
  }

  public static CacheConfig provideCacheConfig(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideChuckerInterceptor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
