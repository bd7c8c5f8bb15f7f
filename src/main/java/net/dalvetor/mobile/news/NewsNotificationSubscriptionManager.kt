/*
 * Subscribes the device to "alert" push notifications. start watches the stored push token; for
 * each non-null token it checks the subscription status and registers only when the device is not
 * yet subscribed. The suspend check and register calls are wrapped as RxJava 2 singles and then
 * converted to RxJava 1 observables so they can join the token stream. After the first successful
 * registration all subscriptions are cleared, and errors go to the crash reporter.
 */
package net.dalvetor.mobile.news

import com.jalsanix.m2log.M2Log
import crash.CrashReporter
import common.ui.LOG_TAG
import common.ui.singleToV1Observable
import javax.inject.Provider
import kotlinx.coroutines.rx2.rxSingle
import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage
import push.IsNotificationSubscribed
import push.RegisterNotification
import rx.Observable
import rx.lang.kotlin.filterNotNull
import rx.lang.kotlin.plusAssign
import rx.subscriptions.CompositeSubscription

class NewsNotificationSubscriptionManager(
    private val crashReporter: CrashReporter,
    private val notificationsValueStorage: SharedPreferencesNotificationStorage,
    private val isNotificationSubscribed: Provider<IsNotificationSubscribed>,
    private val registerNotification: Provider<RegisterNotification>
) {

  private val subscriptions = CompositeSubscription()

  private fun checkIfSubscribed(token: String): Observable<Pair<String, Boolean>> {
    return rxSingle {
          isNotificationSubscribed.get().check("alert")
        }.map { token to it }
        .singleToV1Observable()
  }

  private fun registerForAlerts(): Observable<Boolean> {
    return rxSingle {
          registerNotification.get().register("alert")
        }.map { true }
        .singleToV1Observable()
  }

  // Registers for alert notifications once a push token is known and not yet subscribed.
  fun start() {
    subscriptions += notificationsValueStorage.tokenObservable
        .filterNotNull()
        .flatMap { token ->
          M2Log.d(LOG_TAG, "Push token: $token")
          checkIfSubscribed(token)
        }
        .filter { it.second == false }
        .flatMap { registerForAlerts() }
        .subscribe(
            { success ->
              M2Log.d(LOG_TAG, "Subscribed to alert notifications: $success")
              // Clearing unsubscribes from the token stream, so later token changes trigger no
              // registration unless start is called again.
              subscriptions.clear()
            },
            { crashReporter.report(it) }
        )
  }

  companion object
}
