package com.valrorio.meridian.triggers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrorio.meridian.editor.EditorKey;

/**
 * Receiver for trigger notifications.
 * <p>Your broadcast receiver must override
 * {@link #onReceive(Context, Intent, String)} to use the information
 * packed into this broadcast.</p>
 */
public abstract class TriggersBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Broadcast action for trigger notifications.
	 */
	protected static final String TRIGGERS_BROADCAST_ACTION = "com.valrorio.meridian.TRIGGERS_BROADCAST";

	/**
	 * Returns null when the app id extra is missing or empty.
	 */
	public static EditorKey getAppKey(final Intent intent) {
		final String id = intent.getStringExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_APP_ID");
		if (id != null && id.length() > 0){
			return new EditorKey(id, null);
		}
		return null;
	}

	public static String getMacAddress(final Intent intent) {
		return intent.getStringExtra("com.valrorio.meridian.NOTIFICATION_MAC");
	}

	/**
	 * Returns -1 when the extra is absent; so does getMinor.
	 */
	public static int getMajor(final Intent intent) {
		return intent.getIntExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_MAJOR", -1);
	}

	public static String getMapId(final Intent intent) {
		return intent.getStringExtra("com.valrorio.meridian.NOTIFICATION_MAP_ID");
	}


	public static int getMinor(final Intent intent) {
		return intent.getIntExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_MINOR", -1);
	}


	/**
	 * Returns 0 when absent; getX and getY return NaN.
	 */
	public static int getRSSI(final Intent intent) {
		return intent.getIntExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_RSSI", 0);
	}

	public static String getTriggerName(final Intent intent) {
		return intent.getStringExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_TRIGGER_NAME");
	}

	public static float getX(final Intent intent) {
		return intent.getFloatExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_X_DATA", Float.NaN);
	}

	public static float getY(final Intent intent) {
		return intent.getFloatExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_Y_DATA", Float.NaN);
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		// Broadcasts whose result code is neither OK nor CANCELED are dropped and never reach the
		// subclass.
		final int resultCode = getResultCode();
		if ((resultCode != Activity.RESULT_OK) && (resultCode != Activity.RESULT_CANCELED)) {
			return;
		}
		final String triggerName = intent.getStringExtra("com.valrorio.meridian.TRIGGERS_NOTIFICATION_TRIGGER_NAME");
		// A missing trigger name is passed on as "", never as null.
		this.onReceive(context, intent, triggerName == null ? "" : triggerName);
	}

    /**
     * Called when this TriggersBroadcastReceiver receives a trigger related broadcast.
     * Use static methods in this class with the <code>intent</code> argument to get extra
     * information about the beacon that was triggered.
     *
     * @param context
     *      Context where this broadcast was triggered
     * @param intent
     *      Intent with extras about the broadcast
     * @param triggerName
     *      Trigger name for the event
     */
    protected abstract void onReceive(Context context, Intent intent, String triggerName);
}
