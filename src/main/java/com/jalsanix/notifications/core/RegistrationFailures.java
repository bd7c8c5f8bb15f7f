/*
 * Integer failure codes passed to onDeviceRegistrationFailure; the source-retained IntDef lets
 * lint reject any other int value.
 */
package com.jalsanix.notifications.core;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RegistrationFailures
{
	public static final int NO_SERVICES = 0;
	public static final int EXCEPTION = 1;

	@IntDef ({NO_SERVICES, EXCEPTION})
	@Retention(RetentionPolicy.SOURCE)
	public @interface RegistrationFailure {}
}
