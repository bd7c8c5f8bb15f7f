/*
 * Receives the sender and data bundle of each forwarded push message.
 */
package com.jalsanix.notifications.core;

import android.os.Bundle;

public interface PushNotificationListener {
    void onMessageReceived(String from, Bundle data);
}
