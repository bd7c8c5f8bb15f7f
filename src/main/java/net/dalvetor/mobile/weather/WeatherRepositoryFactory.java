/*
 * Obtains a WeatherRepository from a WeatherModule on each get, passing it the StorIOSQLiteWrapper
 * resolved from the stored provider. provideInstance resolves the provider and delegates to
 * provideValue, which calls the module and rejects a null result.
 */
package net.dalvetor.mobile.weather;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.database.StorIOSQLiteWrapper;

import javax.inject.Provider;

import weather.WeatherRepository;

public final class WeatherRepositoryFactory implements Factory<WeatherRepository> {
   private final WeatherModule module;
   private final Provider<StorIOSQLiteWrapper> providerSource;

   public WeatherRepositoryFactory(WeatherModule module, Provider<StorIOSQLiteWrapper> providerSource) {
      this.module = module;
      this.providerSource = providerSource;
   }

   public static WeatherRepositoryFactory create(WeatherModule module, Provider<StorIOSQLiteWrapper> providerSource) {
      return new WeatherRepositoryFactory(module, providerSource);
   }

   public static WeatherRepository provideInstance(WeatherModule module, Provider<StorIOSQLiteWrapper> providerSource) {
      // provideValue can also be called directly with a wrapper that is already resolved, skipping
      // the provider.
      return provideValue(module, providerSource.get());
   }

   public static WeatherRepository provideValue(WeatherModule module, StorIOSQLiteWrapper storIOSQLiteWrapper) {
      // If the module returns a null repository, a NullPointerException with this message is
      // thrown instead of the null reaching the caller.
      return Preconditions.checkNotNull(module.provideWeatherRepository(storIOSQLiteWrapper), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public WeatherRepository get() {
      return provideInstance(this.module, this.providerSource);
   }
}
