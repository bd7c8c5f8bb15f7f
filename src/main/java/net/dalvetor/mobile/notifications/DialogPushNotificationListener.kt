/*
 * Shows in-app dialogs for push messages while an activity is still reachable. onMessageReceived
 * reads the "message" and "type" extras and quietly drops the push if the activity is gone, the
 * payload is null or either extra is missing. A "flight" push gets a one-button informational
 * dialog, and an "alert" push gets an OK/Cancel dialog whose OK opens NewsActivity. Other types
 * are only logged as warnings. The activity is held weakly, so the listener does not keep it
 * alive.
 */
package net.dalvetor.mobile.notifications

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.jalsanix.m2log.M2Log
import com.jalsanix.notifications.core.PushNotificationListener
import common.ui.LOG_TAG
import net.dalvetor.mobile.news.NewsActivity

class DialogPushNotificationListener(activity: Activity) : PushNotificationListener {

    /**
     * Reading this delegate yields null once the activity has been garbage collected.
     */
    private val weakReference by WeakHolder(activity)

    private fun showInfoDialog(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
                .setMessage(message)
                // App string resource id for the button label
                .setNeutralButton(2131886181, null)
                .show()
    }

    private fun showAlertDialog(activity: Activity, message: String) {
        AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, { dialog, which -> onAlertConfirmed(activity, dialog, which) })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    private fun onAlertConfirmed(activity: Activity, dialog: DialogInterface, which: Int) {
        activity.startActivity(
                NewsActivity.createIntent(activity)
        )
    }

    override fun onMessageReceived(from: String?, pushPayload: Bundle?) {
        val activity = weakReference ?: return
        pushPayload ?: return

        val message = pushPayload.getString("message") ?: return
        val type = pushPayload.getString("type") ?: return
        when (type) {
            "flight" -> {
                showInfoDialog(activity, message)
            }
            "alert" -> {
                showAlertDialog(activity, message)
            }
            else -> {
                M2Log.w(LOG_TAG, "Unknown notification type: $type")
            }
        }
    }
}
