/*
 * Builds the weather pipeline by hand from its modules: the fetcher's service goes to the local
 * stub server, and the repository is backed by a StorIO database on the Robolectric context. The
 * same repository instance is given to the fetcher and to GetWeatherUseCase, so what a fetch
 * writes is what the use case then observes. Each test fetches first, blocking on the first
 * emission, and only then reads the store back.
 */
package net.dalvetor.mobile.weather

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.database.DatabaseModule
import app.network.HostUrl
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import crash.CrashReporterImpl
import net.dalvetor.mobile.R
import net.dalvetor.mobile.dashboard.TemperatureUiMapper
import net.dalvetor.mobile.presentation.dashboard.model.DashboardUIModelMapper
import net.dalvetor.mobile.stubserver.LocalServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import weather.GetWeatherUseCase

/**
 * Weather on Home: the fetcher reads the home airport's weather from the server into the StorIO
 * store, and the dashboard shows the stored weather's icon and rounded Fahrenheit temperature.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherOnHomeTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val module = WeatherModule()
    /**
     * Built in the order createOpenHelper, createStorIO, createWrapper, each step wrapping the
     * result of the one before.
     */
    private val database = DatabaseModule().run { createWrapper(createStorIO(createOpenHelper(context, CrashReporterImpl()))) }
    private val repository = module.provideWeatherRepository(database)

    private fun fetcher(): WeatherFetcher {
        // The stub server is started before the service is built, so it is running before any
        // request is made.
        LocalServer.start()
        val service = module.provideWeatherService(
            HostUrl(), OkHttpClient(), GsonConverterFactory.create(), RxJava2CallAdapterFactory.create()
        )
        return WeatherFetcher(service, repository)
    }

    @Test
    fun theFetchedHomeWeatherIsStoredAndShownOnTheDashboard() {
        fetcher().fetchWeather("MCO").blockingFirst()

        val stored = GetWeatherUseCase(repository).observeWeather().blockingFirst()
        // An absent Optional becomes null here, and the mapper's result is nullable, hence the
        // safe calls in the assertions.
        val model = DashboardUIModelMapper(TemperatureUiMapper()).mapWeatherUIModel(stored.orElse(null))

        assertEquals("partly-cloudy-day", model?.icon)
        // The resource takes the already rounded temperature as a string argument.
        assertEquals(StringUIModel.Res(R.string.temperature_fmt, "81"), model?.temperature)
    }

    @Test
    fun anAirportTheServerHasNoWeatherForStoresNothing() {
        // When the server has no weather for the airport, the fetch emits an empty list and writes
        // nothing, so the observed Optional stays absent.
        assertEquals(emptyList<Any>(), fetcher().fetchWeather("XYZ").blockingFirst())
        assertFalse(GetWeatherUseCase(repository).observeWeather().blockingFirst().isPresent)
    }
}
