/*
 * Supplies a Retrofit GsonConverterFactory by taking a Gson from its provider and passing it to
 * NetworkModule.provideGsonConverterFactory. GsonFactory in this package can fill that provider,
 * and RetrofitFactory takes a Provider<GsonConverterFactory> that this class can fill.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public GsonConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    return proxyProvideGsonConverterFactory(module, gsonProvider);
  }

  public static GsonConverterFactoryFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new GsonConverterFactoryFactory(module, gsonProvider);
  }

  public static GsonConverterFactory proxyProvideGsonConverterFactory(NetworkModule instance,
      Provider<Gson> gsonProvider) {
    // The Gson is resolved from its provider on each call, before the module builds the converter
    // factory. If the module returns null, this throws NullPointerException.
    return provideGsonConverterFactory(instance, gsonProvider.get());
  }

  public static GsonConverterFactory provideGsonConverterFactory(NetworkModule instance,
      Gson gson) {
    return Preconditions.checkNotNull(instance.provideGsonConverterFactory(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
