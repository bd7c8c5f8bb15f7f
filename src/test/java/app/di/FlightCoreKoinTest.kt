package app.di

import android.app.Application
import app.flight.storage.FlightDao
import app.time.EasternTime
import com.jalsanix.utility.utils.locale.AndroidLanguageProvider
import com.jalsanix.utility.utils.locale.LanguageProvider
import com.syvato.dap.shared.core.DapConfig
import com.syvato.dap.shared.flights.data.DAPFlightDataSyncer
import com.syvato.dap.shared.flights.domain.BaseAirportProvider
import com.syvato.dap.shared.flights.domain.DayRangeProvider
import com.syvato.dap.shared.notifications.domain.model.MessageType
import com.syvato.dap.shared.notifications.domain.model.NotificationPlatform
import com.syvato.dap.shared.notifications.domain.model.NotificationType
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.TimeZone
import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage
import net.dalvetor.mobile.notifications.network.FlightNotificationServiceWrapper
import net.dalvetor.mobile.stubserver.LocalServer
import notificationservices.DeviceTokenProvider
import notificationservices.IsNotificationSubscribedService
import notificationservices.RegisterNotificationService
import notificationservices.UnregisterNotificationService
import notificationsettings.NotificationConfig
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The flight core as the app starts it (its Koin modules plus what the app provides), against the local server.
 */
@RunWith(RobolectricTestRunner::class)
class FlightCoreKoinTest {
    private lateinit var koin: Koin

    @Before
    fun startCore() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        SharedPreferencesNotificationStorage(app).storeToken("device-token-1")
        koin = startKoin {
            androidContext(app)
            modules(appProvided(app), CoreModule.createCoreModule(), flightsModule, createFlightsModule(), notificationsModule)
        }.koin
    }

    @After
    fun stopCore() {
        stopKoin()
    }

    /** What the app gives the flight core (the module MCOApplication starts with). */
    private fun appProvided(app: Application) = module {
        single { DapConfig(backendUrl = "", apiKey = "key", apiVersion = "1", clientVersion = "1", buildType = DapConfig.BuildType.Debug) }
        single<List<Interceptor>>(named("interceptors")) { emptyList() }
        single { BaseAirportProvider { "MCO" } }
        factory<TimeZone> { EasternTime.kotlinZone }
        factory<LanguageProvider> { AndroidLanguageProvider(setOf(Locale.ENGLISH, Locale("es")), Locale.ENGLISH, app) }
        single<NotificationConfig> {
            object : NotificationConfig {
                override fun primaryConfig() = NotificationPlatform.Fcm
                override fun secondaryConfig() = MessageType.Data
            }
        }
        factory<DeviceTokenProvider> {
            FlightNotificationServiceWrapper(
                SharedPreferencesNotificationStorage(app),
                Provider { get<RegisterNotificationService>() },
                Provider { get<UnregisterNotificationService>() },
                Provider { get<IsNotificationSubscribedService>() },
            )
        }
    }

    @Test
    fun todaysFlightsSyncFromTheServerIntoTheDatabaseAndAreObserved() = runBlocking {
        val today = koin.get<DayRangeProvider>().createToday()

        koin.get<DAPFlightDataSyncer>().fullSync(today)

        val stored = koin.get<FlightDao>().getFlightsInRange(today.startEpochSeconds, today.endEpochSeconds, false, "MCO").first()
        assertTrue(stored.isNotEmpty())
        assertTrue(stored.all { it.flight.scheduledTimestamp in today.startEpochSeconds..today.endEpochSeconds })
    }

    @Test
    fun subscribingAFlightRegistersItOnTheServerAndUnsubscribingRemovesIt() = runBlocking {
        val subscribed = koin.get<IsNotificationSubscribedService>()
        assertFalse(subscribed.isSubscribed(NotificationType.Flight, "DL0456-D0"))

        koin.get<RegisterNotificationService>().register(NotificationType.Flight, "DL0456-D0")
        assertTrue(subscribed.isSubscribed(NotificationType.Flight, "DL0456-D0"))
        assertFalse(subscribed.isSubscribed(NotificationType.Flight, "B60712-A0"))

        koin.get<UnregisterNotificationService>().unregister("DL0456-D0", NotificationType.Flight)
        assertFalse(subscribed.isSubscribed(NotificationType.Flight, "DL0456-D0"))
    }

    @Test
    fun aNewDeviceTokenTakesTheSubscriptionsAlong() = runBlocking {
        koin.get<RegisterNotificationService>().register(NotificationType.Flight, "WN1102-D0")
        SharedPreferencesNotificationStorage(RuntimeEnvironment.getApplication()).storeToken("device-token-2")

        koin.get<tokens.NotificationTokenUpdater>().invoke()

        assertTrue(koin.get<IsNotificationSubscribedService>().isSubscribed(NotificationType.Flight, "WN1102-D0"))
        assertEquals("device-token-2", koin.get<DeviceTokenProvider>().token)
    }
}
