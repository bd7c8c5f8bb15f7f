/*
 * Supplies a MeridianMapService by resolving a Retrofit from its provider and passing it to
 * ServiceModule.provideMeridianMapService. RetrofitFactory in this package implements
 * Factory<Retrofit> and so can fill that provider.
 */
package app.di2;

import app.res.attrs.ServiceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.meridian.map.MeridianMapService;

import retrofit2.Retrofit;

public final class MapServiceFactory implements Factory<MeridianMapService> {
  private final ServiceModule module;

  /**
   * Source of the Retrofit instance, asked once for each service this factory produces.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MapServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MeridianMapService get() {
    return proxyProvideMapService(module, retrofitProvider);
  }

  public static MapServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MapServiceFactory(module, retrofitProvider);
  }

  public static MeridianMapService proxyProvideMapService(ServiceModule instance,
      Provider<Retrofit> retrofitProvider) {
    // Retrofit is resolved anew on each call before the module creates the service. A null service
    // throws NullPointerException with the fixed message.
    return provideMapService(instance, retrofitProvider.get());
  }

  public static MeridianMapService provideMapService(ServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideMeridianMapService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
