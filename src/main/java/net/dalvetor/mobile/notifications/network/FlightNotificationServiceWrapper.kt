/*
 * Exposes the stored device token and wraps the flight subscription check, registration and
 * unregistration services as RxJava Maybes. Each operation first reads the token from
 * SharedPreferencesNotificationStorage. Without a token, it returns a failed Maybe carrying
 * MissingFcmTokenException and never calls the service. With a token, the service call runs inside
 * rxSingle, so the Provider is resolved and the call is made only when the returned Maybe is
 * subscribed.
 */
package net.dalvetor.mobile.notifications.network

import com.syvato.dap.shared.flights.domain.model.Flight
import com.syvato.dap.shared.notifications.domain.model.NotificationType
import io.reactivex.Maybe
import kotlinx.coroutines.rx2.rxSingle
import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage
import javax.inject.Provider
import notificationservices.DeviceTokenProvider
import notificationservices.IsNotificationSubscribedService
import notificationservices.RegisterNotificationService
import notificationservices.UnregisterNotificationService

/**
 * Wrapper for RegisterNotificationService and UnregisterNotificationService
 */
class FlightNotificationServiceWrapper(
    private val notificationValueStorage: SharedPreferencesNotificationStorage,
    private val registerNotification: Provider<RegisterNotificationService>,
    private val unregisterNotification: Provider<UnregisterNotificationService>,
    private val isNotificationSubscribed: Provider<IsNotificationSubscribedService>,
) : DeviceTokenProvider {

    override fun getToken(): String =
        notificationValueStorage.token ?: ""

    /**
     * Get the subscription status of the given flight
     */
    fun isSubscribed(flight: Flight): Maybe<Boolean> {
        val token = notificationValueStorage.token
        return if (token != null) {
            // toMaybe turns the Single's result into a success emission, and a failure from the
            // service arrives as the Maybe's error.
            rxSingle { isNotificationSubscribed.get().isSubscribed(NotificationType.Flight, flight.flightId) }.toMaybe()
        } else {
            // The exception is delivered to the subscriber rather than thrown from this method.
            Maybe.error(MissingFcmTokenException())
        }
    }

    /**
     * Subscribe to notifications for the given flight
     */
    fun subscribe(flight: Flight): Maybe<Unit> {
        val token = notificationValueStorage.token
        return if (token != null) {
            rxSingle { registerNotification.get().register(NotificationType.Flight, flight.flightId) }.toMaybe()
        } else {
            Maybe.error(MissingFcmTokenException())
        }
    }

    /**
     * Unsubscribe from receiving notifications for the given flight
     */
    fun unsubscribe(flight: Flight): Maybe<Unit> {
        val token = notificationValueStorage.token
        return if (token != null) {
            // Unlike register, unregister takes the flight id before the notification type.
            rxSingle { unregisterNotification.get().unregister(flight.flightId, NotificationType.Flight) }.toMaybe()
        } else {
            Maybe.error(MissingFcmTokenException())
        }
    }
}
