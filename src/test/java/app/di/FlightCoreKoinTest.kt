/*
 * Robolectric tests that exercise the flight core through the Koin container the application
 * starts, with the local stub server running. Before each test a device token is stored, and
 * collaborators are then resolved from the global Koin context. The tests check three things: that
 * today's flights sync into the database, that flight subscriptions are registered and removed on
 * the server, and that subscriptions follow a new device token.
 */
package app.di

import app.flight.storage.FlightDao
import com.syvato.dap.shared.flights.data.DAPFlightDataSyncer
import com.syvato.dap.shared.flights.domain.DayRangeProvider
import com.syvato.dap.shared.notifications.domain.model.NotificationType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage
import net.dalvetor.mobile.stubserver.LocalServer
import notificationservices.DeviceTokenProvider
import notificationservices.IsNotificationSubscribedService
import notificationservices.RegisterNotificationService
import notificationservices.UnregisterNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The flight core as MCOApplication starts it (its Koin modules plus what the app provides), against the local server.
 */
@RunWith(RobolectricTestRunner::class)
class FlightCoreKoinTest {
    private lateinit var koin: Koin

    @Before
    fun startCore() {
        // The stub server must be running before any Koin-resolved service sends a request.
        LocalServer.start()
        // The notification services read this token, so it must be stored before any of them
        // registers or checks a subscription.
        SharedPreferencesNotificationStorage(RuntimeEnvironment.getApplication()).storeToken("device-token-1")
        // Koin must already have been started by the application that Robolectric creates;
        // GlobalContext.get() throws otherwise.
        koin = GlobalContext.get()
    }

    @Test
    fun todaysFlightsSyncFromTheServerIntoTheDatabaseAndAreObserved() = runBlocking {
        val today = koin.get<DayRangeProvider>().createToday()

        koin.get<DAPFlightDataSyncer>().fullSync(today)

        // Reads back what fullSync stored for "MCO", bounded by the same epoch-second range that
        // was synced.
        val stored = koin.get<FlightDao>().getFlightsInRange(today.startEpochSeconds, today.endEpochSeconds, false, "MCO").first()
        assertTrue(stored.isNotEmpty())
        // Every stored flight must lie inside today's bounds, ends included, so a flight from
        // another day fails the test.
        assertTrue(stored.all { it.flight.scheduledTimestamp in today.startEpochSeconds..today.endEpochSeconds })
        // A flight that isn't stored is observed as absent.
        assertNull(koin.get<FlightDao>().getFlightById("XX0000-D0", "MCO").first())
    }

    @Test
    fun subscribingAFlightRegistersItOnTheServerAndUnsubscribingRemovesIt() = runBlocking {
        val subscribed = koin.get<IsNotificationSubscribedService>()
        // Not subscribed beforehand, so the later true can only come from register.
        assertFalse(subscribed.isSubscribed(NotificationType.Flight, "DL0456-D0"))

        koin.get<RegisterNotificationService>().register(NotificationType.Flight, "DL0456-D0")
        assertTrue(subscribed.isSubscribed(NotificationType.Flight, "DL0456-D0"))
        // A different flight id stays unsubscribed, which shows the check is made per id.
        assertFalse(subscribed.isSubscribed(NotificationType.Flight, "B60712-A0"))

        // unregister takes the id first and the type second, the reverse of register.
        koin.get<UnregisterNotificationService>().unregister("DL0456-D0", NotificationType.Flight)
        assertFalse(subscribed.isSubscribed(NotificationType.Flight, "DL0456-D0"))
    }

    @Test
    fun aNewDeviceTokenTakesTheSubscriptionsAlong() = runBlocking {
        koin.get<RegisterNotificationService>().register(NotificationType.Flight, "WN1102-D0")
        // Storing a second token models a refresh, which the updater must then carry to the server
        // together with the existing subscription.
        SharedPreferencesNotificationStorage(RuntimeEnvironment.getApplication()).storeToken("device-token-2")

        koin.get<tokens.NotificationTokenUpdater>().invoke()

        assertTrue(koin.get<IsNotificationSubscribedService>().isSubscribed(NotificationType.Flight, "WN1102-D0"))
        // After the update, DeviceTokenProvider reports the refreshed token.
        assertEquals("device-token-2", koin.get<DeviceTokenProvider>().token)
    }
}
