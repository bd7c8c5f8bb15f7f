package com.jalsanix.notifications.fcm;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Subclasses only decide how to show the notification; forwarding to FcmManager happens here.
 */
public abstract class FcmNotificationListenerService extends FirebaseMessagingService
{
	public static final String PUSH_EXTRAS = "PUSH_EXTRAS";
	public static final String PUSH_FROM = "PUSH_FROM";
	public static final String PUSH_MESSAGE_INTENT = "PUSH_MESSAGE_INTENT";

	LocalBroadcastManager mBroadcastManager;

	@Override
	public void onCreate()
	{
		super.onCreate();
		// Created once per service instance and reused for every message.
		mBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		Intent intent = new Intent(PUSH_MESSAGE_INTENT);
		intent.putExtra(PUSH_FROM, remoteMessage.getFrom());
		intent.putExtra(PUSH_EXTRAS, remoteMessage.toIntent().getExtras());
		// forward the message to the local broadcast listeners
		mBroadcastManager.sendBroadcast(intent);
		buildNotification(remoteMessage.getFrom(), remoteMessage.toIntent().getExtras());
	}

	/**
	 * Build the notification that will be pushed to the tray.
	 * @param from sender of the message
	 * @param pushExtras bundle containing all extras
	 */
	public abstract void buildNotification(String from, Bundle pushExtras);

	@Override
	public void onNewToken(String s)
	{
		// The passed token is ignored; the job fetches it again and reports it as a refresh.
		FcmRegistrationIntentService.startService(this, true);
	}

}
