/*
 * Sets up FCM registration and the notification channels when constructed, and sends token changes
 * to the backend. The constructor gives FcmManager the token storage, the sender id and itself as
 * listener, then requests registration and creates both channels. onTokenUpdated runs
 * NotificationTokenUpdater on the io scheduler. Failures are retried with a delay that grows one
 * second per failure, up to maxRetryDelay.
 */
package net.dalvetor.mobile.notifications

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.jalsanix.m2log.M2Log
import com.jalsanix.notifications.core.NotificationsRegistrationListener
import com.jalsanix.notifications.fcm.FcmManager
import javax.inject.Provider
import common.ui.LOG_TAG
import common.ui.singleToV1Observable
import common.ui.unsubscribeIfActive
import kotlinx.coroutines.rx2.rxSingle
import net.dalvetor.mobile.R
import rx.Observable
import rx.Subscription
import app.rx.RxSchedulers
import tokens.NotificationTokenUpdater
import java.util.concurrent.TimeUnit

class NotificationRegistration(
        private val context: Context,
        notificationsValueStorage: SharedPreferencesNotificationStorage,
        fcmManager: FcmManager,
        private val updateNotificationToken: Provider<NotificationTokenUpdater>) : NotificationsRegistrationListener {

    /**
     * Holds the latest token update so that a newer token can cancel one still retrying.
     */
    private var subscription: Subscription? = null
    /**
     * Seconds before the next retry; raised by doOnError, read by RetryDelayFunction, reset on
     * success.
     */
    private var retryDelay: Long = 0
    init {
        // Initialize Notification Manager
        fcmManager.init(
                notificationsValueStorage,
                context.getString(R.string.sender_id),
                context,
                this)

        // Register for Notifications
        fcmManager.registerForNotifications(context)

        createChannels()
    }

    private fun createChannels(){
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        notificationManager.createChannel(flightChannelId, context.getString(R.string.notification_channel_flight_title))
        notificationManager.createChannel(newsChannelId, context.getString(R.string.notification_channel_news_title))
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun NotificationManager.createChannel(id: String, name:String, importance: Int = NotificationManager.IMPORTANCE_DEFAULT) {
        // Skips ids that already exist, so a channel keeps the title and importance it was first
        // created with.
        if (getNotificationChannel(id) == null) {
            val channel = NotificationChannel(id, name, importance)
            createNotificationChannel(channel)
        }
    }

    private fun increaseRetryDelay() {
        if (retryDelay < maxRetryDelay) retryDelay++
    }

    private fun resetRetryDelay() {
        retryDelay = 0
    }

    private class RetryDelayFunction(private val manager: NotificationRegistration) {
        fun delayRetry(e: Throwable): Observable<Long> {
            // Reads retryDelay after doOnError has raised it. For example, the third consecutive
            // failure waits 3 seconds, and the eleventh and later failures wait 10.
            return Observable.timer(manager.retryDelay, TimeUnit.SECONDS)
        }
    }

    private fun retryWithDelay(source: Observable<Unit>): Observable<Unit> {
        val function = RetryDelayFunction(this)
        // Each error becomes a timer; when it fires, retryWhen resubscribes, which re-runs the
        // token update.
        return source.retryWhen { attempt -> attempt.flatMap { function.delayRetry(it) } }
    }

    override fun onDeviceRegistered(token: String) {
        M2Log.i(LOG_TAG, "Device registration successful!")
    }

    override fun onDeviceRegistrationFailure(failureReason: Int, failureMessage: String?) {
        if (failureReason == 0) {
            M2Log.e(LOG_TAG, "No up to date Play services installed")
        } else {
            M2Log.e(LOG_TAG, "Device registration failed! $failureMessage with reason " + failureReason)
        }
    }

    override fun onTokenUpdated(oldToken: String?, newToken: String?) {
        // A first token with no old one, or a cleared token, is not sent to the backend from here.
        if (oldToken == null || newToken == null) return

        // Cancels any update still retrying for an older token before starting one for this token.
        subscription.unsubscribeIfActive()
        subscription = retryWithDelay(
                rxSingle { updateNotificationToken.get().invoke() }.singleToV1Observable()
                        .subscribeOn(RxSchedulers.io())
                        .doOnError {
                            increaseRetryDelay()
                        })
                .subscribe(
                        {
                            // Both a value and completion reset the delay, so the next failure
                            // starts again at one second.
                            resetRetryDelay()
                        }, {
                            M2Log.e(LOG_TAG, "Error occurred while updating notification token at backend", it)
                        }, {
                            resetRetryDelay()
                        })
    }

    override fun onTokenUpdatedFailure(failureMessage: String?) {
        M2Log.e(LOG_TAG, "Token refresh failed! $failureMessage")
    }

    companion object {
        private val maxRetryDelay = 10

        val flightChannelId = "net.dalvetor.mobile.notifications.flight"

        val newsChannelId = "net.dalvetor.mobile.notifications.news"

    }
}
