/*
 * Process-wide singleton that ties the FCM registration job to app callbacks. After init stores
 * the token storage, registration listener and sender id and registers a local broadcast receiver,
 * registerForNotifications starts the registration job unless a token is already stored. The job's
 * result comes back as a local broadcast, which handleIntent turns into token storage and listener
 * calls. Push messages arrive through the same receiver and go out to weakly held subscribers. The
 * registration and subscription methods throw IllegalStateException until init has run.
 */
package com.jalsanix.notifications.fcm;

import static com.jalsanix.notifications.core.RegistrationFailures.EXCEPTION;
import static com.jalsanix.notifications.core.RegistrationFailures.NO_SERVICES;
import static com.jalsanix.notifications.fcm.FcmNotificationListenerService.PUSH_EXTRAS;
import static com.jalsanix.notifications.fcm.FcmNotificationListenerService.PUSH_FROM;
import static com.jalsanix.notifications.fcm.FcmNotificationListenerService.PUSH_MESSAGE_INTENT;
import static com.jalsanix.notifications.fcm.FcmRegistrationIntentService.FCM_FAILURE_EXCEPTION;
import static com.jalsanix.notifications.fcm.FcmRegistrationIntentService.FCM_REGISTRATION_INTENT_FAILURE;
import static com.jalsanix.notifications.fcm.FcmRegistrationIntentService.FCM_REGISTRATION_INTENT_SUCCESS;
import static com.jalsanix.notifications.fcm.FcmRegistrationIntentService.FCM_TOKEN;
import static com.jalsanix.notifications.fcm.FcmRegistrationIntentService.FCM_TOKEN_REFRESH_FAILURE;
import static com.jalsanix.notifications.fcm.FcmRegistrationIntentService.FCM_TOKEN_REFRESH_SUCCESS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.jalsanix.notifications.core.NotificationValueStorage;
import com.jalsanix.notifications.core.NotificationsRegistrationListener;
import com.jalsanix.notifications.core.PushNotificationListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FcmManager
{
	private static String LOG_TAG = FcmManager.class.getSimpleName();

	public static final String SENDER_ID_KEY = "SENDER_ID_KEY";

	/**
	 * Volatile so the double-checked locking in getInstance never hands a partly constructed
	 * instance to another thread.
	 */
	private static volatile FcmManager mInstance;
	private boolean mIsInitialized;
	private NotificationValueStorage mValueStorage;
	private NotificationsRegistrationListener mRegistrationListener;
	/**
	 * Held weakly so a subscriber that is never unsubscribed can still be garbage collected;
	 * cleared entries are pruned during the next push delivery.
	 */
	private List<WeakReference<PushNotificationListener>> mPushNotificationListeners = new ArrayList<>();
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleIntent(intent);
		}
	};

	private FcmManager()
	{

	}

	public static FcmManager getInstance()
	{
		if (mInstance == null) {
			synchronized (FcmManager.class) {
				if (mInstance == null) {
					mInstance = new FcmManager();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Routes each action the receiver was registered for, relying on init having set mValueStorage
	 * and mRegistrationListener; an action outside the five cases is ignored.
	 */
	private void handleIntent(Intent intent)
	{
		String action = intent.getAction();
		switch (action)
		{
			case FCM_REGISTRATION_INTENT_SUCCESS:
				String newToken = intent.getStringExtra(FCM_TOKEN);
				mValueStorage.storeToken(newToken);
				mRegistrationListener.onDeviceRegistered(newToken);
				break;
			case FCM_REGISTRATION_INTENT_FAILURE:
				mRegistrationListener.onDeviceRegistrationFailure(EXCEPTION, intent.getStringExtra(FCM_FAILURE_EXCEPTION));
				break;
			case FCM_TOKEN_REFRESH_SUCCESS:
				// The old token must be read before storeToken overwrites it, so that
				// onTokenUpdated gets both the previous and the new value.
				String oldToken = mValueStorage.getToken();
				newToken = intent.getStringExtra(FCM_TOKEN);
				mValueStorage.storeToken(newToken);
				mRegistrationListener.onTokenUpdated(oldToken, newToken);
				break;
			case FCM_TOKEN_REFRESH_FAILURE:
				mRegistrationListener.onTokenUpdatedFailure(intent.getStringExtra(FCM_FAILURE_EXCEPTION));
				break;
			case PUSH_MESSAGE_INTENT:
				notifyPushListeners(intent);
				break;
		}
	}

	private boolean hasPlayServices(Context context)
	{
		// a result of 0 means Google Play services are available
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
	}

	private boolean isRegistered()
	{
		return mValueStorage.hasToken();
	}

	/**
	 * Iterates over a copy, so removing cleared references from the live list does not break the
	 * iteration with a ConcurrentModificationException.
	 */
	private void notifyPushListeners(Intent intent) {
		Iterator<WeakReference<PushNotificationListener>> iter;

		for (iter = new ArrayList<>(mPushNotificationListeners).iterator(); iter.hasNext(); )
		{
			WeakReference<PushNotificationListener> weakRef = iter.next();
			PushNotificationListener listener = weakRef.get();
			if (listener != null) {
				listener.onMessageReceived(intent.getStringExtra(PUSH_FROM), intent.getBundleExtra(PUSH_EXTRAS));
			}
			else {
				mPushNotificationListeners.remove(weakRef);
			}
		}
	}

	private void registerForBroadcasts(Context context) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(FCM_REGISTRATION_INTENT_SUCCESS);
		intentFilter.addAction(FCM_REGISTRATION_INTENT_FAILURE);
		intentFilter.addAction(FCM_TOKEN_REFRESH_SUCCESS);
		intentFilter.addAction(FCM_TOKEN_REFRESH_FAILURE);
		intentFilter.addAction(PUSH_MESSAGE_INTENT);
		// register the receiver with the local broadcast manager
		androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(mBroadcastReceiver, intentFilter);
	}

	/**
	 * Writes the sender id into the same private preferences file whose name
	 * NotificationValueStorage declares; apply saves asynchronously.
	 */
	private void storeSenderId(String senderId, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(NotificationValueStorage.NOTIFICATIONS_PREFERENCES, Context.MODE_PRIVATE);
		preferences.edit().putString(SENDER_ID_KEY, senderId).apply();
	}

	/**
	 * Must run before the other public methods. It sets the fields handleIntent uses, then
	 * registers the receiver, and only then marks the manager initialized.
	 */
	public void init(NotificationValueStorage valueStorage, String senderId, Context context, NotificationsRegistrationListener listener) {
		Log.i(LOG_TAG, "Initializing FCM Manager");
		mValueStorage = valueStorage;
		mRegistrationListener = listener;
		storeSenderId(senderId, context);
		registerForBroadcasts(context);
		mIsInitialized = true;
	}

	public void registerForNotifications(Context context) {
		if (!mIsInitialized) {
			throw new IllegalStateException("Manager not properly initialized, call init() first (preferable in Application class");
		}
		// With a token already stored, nothing happens and no listener callback fires. Otherwise a
		// missing Play services install is reported at once with NO_SERVICES and a null reason.
		// When Play services are present, the job starts with isTokenRefreshed false, and its
		// outcome arrives later through handleIntent.
		if (!isRegistered())
		{
			if (hasPlayServices(context))
			{
				FcmRegistrationIntentService.startService(context, false);
			}
			else
			{
				mRegistrationListener.onDeviceRegistrationFailure(NO_SERVICES, null);
			}
		}
	}

	public void subscribeToPushNotifications(PushNotificationListener pushNotificationListener) {
		if (!mIsInitialized) {
			throw new IllegalStateException("Manager not properly initialized, call init() first (preferable in Application class).");
		}
		mPushNotificationListeners.add(new WeakReference<>(pushNotificationListener));
	}

	public void unsubscribeFromPushNotifications(PushNotificationListener pushNotificationListener) {
		if (!mIsInitialized) {
			throw new IllegalStateException("Manager not properly initialized, call init() first (preferable in Application class");
		}
		Iterator<WeakReference<PushNotificationListener>> iter;

		// Compares each referent with the argument's equals and removes every match, including
		// duplicates from repeated subscribes; cleared references never match and stay until the
		// next push prunes them.
		for (iter = mPushNotificationListeners.iterator(); iter.hasNext(); )
		{
			WeakReference<PushNotificationListener> weakRef = iter.next();
			if (pushNotificationListener.equals(weakRef.get())) {
				iter.remove();
			}
		}
	}
}
