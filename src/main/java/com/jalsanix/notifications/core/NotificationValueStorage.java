/*
 * Contract for persisting the push token, plus the preferences file name and key names shared with
 * FcmManager.
 */
package com.jalsanix.notifications.core;

public interface NotificationValueStorage
{
	public static final String NOTIFICATIONS_PREFERENCES = "NOTIFICATIONS_PREFERENCES";
	public static final String TOKEN_KEY = "TOKEN_KEY";

	void storeToken(String token);

	String getToken();

	void removeToken();

	boolean hasToken();
}
