/*
 * Turns incoming FCM push data into system notifications. buildNotification reads the "message"
 * and "type" extras and drops the push if either is missing. It routes "flight" to a notification
 * opening the Home tab of MainNavigationActivity and "alert" to one opening NewsActivity. Any
 * other type is passed to reporter as an IllegalArgumentException. Both paths go through
 * postNotification, which posts on the channels NotificationRegistration creates.
 */
package net.dalvetor.mobile.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.jalsanix.notifications.fcm.FcmNotificationListenerService
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.news.NewsActivity
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs

class NotificationListenerService : FcmNotificationListenerService() {

    /**
     * Resolved on first use, which happens only when an unknown type arrives.
     */
    private val reporter by lazy {
        MCOApplication.getAppComponent(this).getPreferences()
    }

    /**
     * Null when the service is not a NotificationManager; postNotification then posts nothing.
     */
    private fun getNotificationManager() = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    private fun showFlightNotification(notificationMessage: String) {
        val intent = MainNavigationActivity.createIntent(this, MainNavigationTabs.Home)
        intent.putExtra("message", notificationMessage)

        // If MainNavigationActivity is already in the task, the activities above it are cleared
        // and the tap lands on it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // The id is fixed per type, so a new flight push replaces the previous flight notification
        // instead of adding another.
        postNotification(intent,
                526,
                notificationMessage,
                NotificationRegistration.flightChannelId)
    }

    private fun showNewsNotification(notificationMessage: String) {
        postNotification(
                NewsActivity.createIntent(this),
                527,
                notificationMessage,
                NotificationRegistration.newsChannelId)
    }

    private fun postNotification(intent: Intent, notificationId: Int, notificationMessage: String, channelId: String) {
        // notificationId doubles as the request code, so the two types get separate
        // PendingIntents. FLAG_UPDATE_CURRENT refreshes an existing one's extras with the latest
        // message, and FLAG_ONE_SHOT lets it fire only once.
        val pendingIntent = PendingIntent.getActivity(
                this,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.mco_yellow_notification_icon))
                .setAutoCancel(true)
                .setContentTitle(getString(R.string.activity_title))
                .setContentText(notificationMessage)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage))
                .build()

        getNotificationManager()?.notify(notificationId, notification)
    }

    override fun buildNotification(pFrom: String?, pIntentExtras: Bundle?) {
        pIntentExtras ?: return

        val message = pIntentExtras.getString("message") ?: return

        val type = pIntentExtras.getString("type") ?: return

        when (type) {
            "flight" -> {
                showFlightNotification(message)
            }
            "alert" -> {
                showNewsNotification(message)
            }
            else -> {
                reporter.report(IllegalArgumentException("Unknown notification type: $type"))
            }
        }
    }
}
