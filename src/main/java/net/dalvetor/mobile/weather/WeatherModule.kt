/*
 * Dagger module that provides the weather feature's dependencies: a preferences-backed last-update
 * repository, a StorIO SQLite weather repository and a Retrofit WeatherService. These provider
 * methods carry no scope annotation, so Dagger calls them again for each injection.
 */
package net.dalvetor.mobile.weather

import android.content.Context
import app.database.StorIOSQLiteWrapper
import app.network.HostUrl
import dagger.Module
import dagger.Provides
import lastupdate.LastUpdateRepository
import net.dalvetor.mobile.weather.repository.StorIOSQLiteWeatherRepository
import preferences.SharedPreferencesLastUpdateRepository
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import weather.WeatherRepository

@Module
class WeatherModule {

    @Provides
    fun provideLastUpdateRepository(context: Context): LastUpdateRepository =
        SharedPreferencesLastUpdateRepository(context, "last_update_weather")

    @Provides
    fun provideWeatherRepository(storIOSQLiteWrapper: StorIOSQLiteWrapper): WeatherRepository =
            StorIOSQLiteWeatherRepository(storIOSQLiteWrapper)

    @Provides
    fun provideWeatherService(urlProvider: HostUrl,
                               okHttpClient: OkHttpClient,
                               gsonConverterFactory: GsonConverterFactory,
                               rxJavaCallAdapterFactory: RxJava2CallAdapterFactory): WeatherService {
        // Retrofit resolves WeatherService's relative path against the host base URL. It parses
        // bodies with the Gson converter and lets the endpoint return RxJava 2 Observables through
        // the call adapter.
        return Retrofit.Builder()
                .baseUrl(urlProvider.baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .client(okHttpClient)
                .build()
                .create(WeatherService::class.java)
    }

}
