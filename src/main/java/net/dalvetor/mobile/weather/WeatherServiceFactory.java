/*
 * Builds a WeatherService by passing a host URL, an OkHttp client, a Gson converter factory and an
 * RxJava2 call adapter factory straight to the WeatherModule. If the module returns null, a
 * NullPointerException is thrown.
 */
package net.dalvetor.mobile.weather;

import dagger.internal.Preconditions;

import app.network.HostUrl;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WeatherServiceFactory {
   public static WeatherService provideInstance(WeatherModule module, HostUrl hostUrl, OkHttpClient client, GsonConverterFactory gsonConverterFactory, RxJava2CallAdapterFactory callAdapterFactory) {
      return Preconditions.checkNotNull(module.provideWeatherService(hostUrl, client, gsonConverterFactory, callAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
   }
}
