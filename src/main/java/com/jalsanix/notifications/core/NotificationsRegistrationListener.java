/*
 * Callbacks FcmManager invokes from its broadcast receiver when first registration or a later
 * token refresh succeeds or fails.
 */
package com.jalsanix.notifications.core;

import androidx.annotation.Nullable;

import com.jalsanix.notifications.core.RegistrationFailures.RegistrationFailure;

public interface NotificationsRegistrationListener
{
	void onDeviceRegistered(String token);

	void onDeviceRegistrationFailure(@RegistrationFailure int failReason, @Nullable String reason);

	void onTokenUpdated(String oldToken, String newToken);

	void onTokenUpdatedFailure(String reason);
}
