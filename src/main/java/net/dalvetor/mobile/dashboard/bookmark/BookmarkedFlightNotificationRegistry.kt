/*
 * Keeps a per-flight map of notification subscription state for bookmarked flights and publishes
 * it to observers. After start, each bookmarked-flight list is split into single flights, each
 * flight's subscription is checked on an IO thread, and the result is written into a shared map
 * held by a BehaviorSubject. register and unregister change a subscription through the service,
 * then re-check it and write into the same map. stop disposes only the bookmark monitoring, not
 * calls already made to register or unregister.
 */
package net.dalvetor.mobile.dashboard.bookmark

import permissions.GetPermissionsState
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import com.syvato.dap.shared.flights.domain.model.Flight
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.rx2.asObservable
import net.dalvetor.mobile.domain.permission.model.Permission
import net.dalvetor.mobile.notifications.NotificationStatusFactory
import net.dalvetor.mobile.notifications.model.NotificationStatus
import net.dalvetor.mobile.notifications.network.FlightNotificationServiceWrapper
import logging.ErrorLogger

class BookmarkedFlightNotificationRegistry(
    private val notificationService: FlightNotificationServiceWrapper,
    private val notificationStatusMapper: NotificationStatusFactory,
    private val getPermissionState: GetPermissionsState,
    private val observeBookmarkedFlights: ObserveBookmarkedFlights,
) {
    private var disposable: Disposable? = null
    /**
     * Starts with an empty map so new observers get a value at once; later updates change this
     * same map object and emit it again.
     */
    private val statusSubject: BehaviorSubject<MutableMap<String, Boolean>> = BehaviorSubject.createDefault(mutableMapOf<String, Boolean>())

    fun notificationStatuses(): Observable<MutableMap<String, Boolean>> {
        return statusSubject
    }

    /**
     * The notification permission is read each time a subscription check returns, so a permission
     * change shows up on the next check.
     */
    private fun mapToNotificationStatus(flight: Flight) = notificationService.isSubscribed(flight)
        .subscribeOnIO()
        .map {
            notificationStatusMapper.create(
                flight = flight,
                isSubscribed = it,
                hasNotificationPermissions = getPermissionState.getPermissionState(Permission.NOTIFICATION).hasPermission,
            )
        }

    private fun startNotificationStatusMonitoring() {
        disposable = observeBookmarkedFlights.observe()
            .asObservable()
            .subscribeOnIO()
            .flatMap { flights -> Observable.fromIterable(flights) }
            .flatMapMaybe(::mapToNotificationStatus)
            .subscribeBy(
                onNext = { notifyNotificationStatus(it) },
                onError = { ErrorLogger.d(it, "Notification status observing failed") },
            )
    }

    /**
     * Synchronized because results from monitoring on IO threads and from register and unregister
     * can arrive at once, and this read, change and emit on the shared map must not interleave.
     */
    @Synchronized
    private fun notifyNotificationStatus(status: NotificationStatus) {
        val currentStatuses = statusSubject.value ?: mutableMapOf()
        currentStatuses[status.flightId] = status.isSubscribed
        statusSubject.onNext(currentStatuses)
    }

    /**
     * After unsubscribing, the status is queried again rather than set to false, so the map
     * follows what the service reports.
     */
    fun unregister(flight: Flight): Observable<NotificationStatus> =
        notificationService.unsubscribe(flight)
            .flatMap { mapToNotificationStatus(flight) }
            .toObservable()
            .doOnNext(::notifyNotificationStatus)

    fun start() {
        startNotificationStatusMonitoring()
    }

    fun stop() {
        disposable?.dispose()
    }

    fun register(flight: Flight): Observable<NotificationStatus> =
        notificationService.subscribe(flight)
            .flatMap {
                mapToNotificationStatus(flight)
            }
            .toObservable()
            .doOnNext(::notifyNotificationStatus)
}
