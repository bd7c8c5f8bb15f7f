/*
 * Asks a WeatherModule for a LastUpdateRepository built from a Context. If the module returns
 * null, Dagger's Preconditions throws a NullPointerException.
 */
package net.dalvetor.mobile.weather;

import lastupdate.LastUpdateRepository;

import android.content.Context;

import dagger.internal.Preconditions;

public final class WeatherProvidesFactory {
   public static LastUpdateRepository provideInstance(WeatherModule module, Context context) {
      return Preconditions.checkNotNull(module.provideLastUpdateRepository(context), "Cannot return null from a non-@Nullable @Provides method");
   }
}
