package com.jalsanix.buildinfo.utils;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public class BuildInfoUtils {

	private static final String LOG_TAG = "BuildInfoUtils";

	/**
	 * Returns the variable from BuildConfig.class as a string. Will return "null" if it was not found
	 * @param context The current context
	 * @param variableName The name of the variable to fetch
	 * @return A string representation of the BuildConfig value
	 */
	public static String getBuildConfigVariable(final Context context, final String variableName) {

		// A missing field or failed lookup gives null, which String.valueOf turns into the text
		// "null".
		return String.valueOf(getBuildConfigVariable(context, variableName, Object.class));
	}

	/**
	 * Initializes the sBuildConfigClass field
	 * @param packageName The package name of the current context
	 */
	private synchronized static void initBuildConfigClass(final String packageName) {

		// Rechecked under the lock so that concurrent first callers run the search only once. A
		// failed search stores Object.class so it is not repeated, and later lookups on it return
		// null.
		if (sBuildConfigClass == null) {

			String packageNamePrefix = String.valueOf(packageName);

			// Shorten package name part by part
			while (packageNamePrefix.indexOf('.') > 0) {
				try {
					sBuildConfigClass = Class.forName(packageNamePrefix + ".BuildConfig");
					Log.d(LOG_TAG, "BuildConfig class found at " + packageName + ".BuildConfig");
					return;
				}
				catch (ClassNotFoundException ignored) {
				}

				// Shorten package name
				packageNamePrefix = packageNamePrefix.substring(0, packageNamePrefix.lastIndexOf('.'));
			}

			// Failed to find class
			sBuildConfigClass = Object.class;
			Log.d(LOG_TAG, "Failed to find BuildConfig class.");
		}
	}

	static private volatile Class sBuildConfigClass = null;
	/**
	 * Attemps to find the BuildConfig.class Field field name and returns the value
	 * @param context The current context
	 * @param variableName The name of the variable to get
	 * @return The value of the BuildConfig variable. Will be null if the field was not found in the provided class.
	 */
	public static <T> T getBuildConfigVariable(final Context context, final String variableName, final Class<T> castTo) {

		// Try to init the class
		if (sBuildConfigClass == null) {
			initBuildConfigClass(context.getPackageName());
		}

		if (sBuildConfigClass != null) {
			try {
				Field field = sBuildConfigClass.getField(variableName);

				// The argument is ignored for a static field. The cast is unchecked, so a
				// mismatched T only fails where the caller uses the result.
				return (T)field.get(castTo);
			}
			catch (NoSuchFieldException ignored) {
				Log.d(LOG_TAG, "Field " + variableName + " not found");
			}
			catch (IllegalAccessException ignored) {
				Log.d(LOG_TAG, "Field " + variableName + " found but inaccessible");
			}
		}

		return null;
	}
}
