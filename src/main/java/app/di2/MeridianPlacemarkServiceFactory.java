/*
 * Supplies a MeridianPlacemarkService built by ServiceModule.provideMeridianPlacemarkService from
 * a Retrofit resolved through the injected provider. Control runs from get() to the proxy method,
 * which resolves Retrofit, and then to the provide method, which null-checks the result. The
 * static methods let callers skip the factory instance.
 */
package app.di2;

import app.res.attrs.ServiceModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkService;

import retrofit2.Retrofit;

public final class MeridianPlacemarkServiceFactory implements Factory<MeridianPlacemarkService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MeridianPlacemarkServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MeridianPlacemarkService get() {
    return proxyProvideMeridianPlacemarkService(module, retrofitProvider);
  }

  public static MeridianPlacemarkServiceFactory create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MeridianPlacemarkServiceFactory(module, retrofitProvider);
  }

  public static MeridianPlacemarkService proxyProvideMeridianPlacemarkService(
      ServiceModule instance, Provider<Retrofit> retrofitProvider) {
    // Retrofit is fetched from its provider on every call, so the module method always receives
    // whatever that provider currently returns.
    return provideMeridianPlacemarkService(instance, retrofitProvider.get());
  }

  public static MeridianPlacemarkService provideMeridianPlacemarkService(ServiceModule instance,
      Retrofit retrofit) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideMeridianPlacemarkService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
