/*
 * Forwards log calls to android.util.Log only when the calling app's BuildConfig.DEBUG is true.
 * The first call walks the current stack to the first frame outside M2Log's package that follows
 * an M2Log frame. It then cuts that frame's text one dotted segment at a time, loading each prefix
 * plus ".BuildConfig" by reflection. The found value, or false on any failure, is cached in a
 * volatile field, so later calls skip the lookup.
 */
package com.jalsanix.m2log;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Android Log extension to hide all statements from release builds.
 * Do not use same package as BuildConfig class
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess", "ConstantConditions", "FormatStringAnnotation"})
public class M2Log {
	private static final String LOG_TAG = "M2Log";

	// Hide constructor
	private M2Log() {
	}

	private static volatile Boolean sIsDebug = null;
	private static boolean findBuildConfigDebugValue() {

		StackTraceElement stackToSearch = null;

		// Find first non-M2Log StackTraceElement following the M2Log ones
		boolean foundThis = false;
		// Frames before the first M2Log frame, such as getStackTrace itself, are passed over
		// because foundThis starts false.
		final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		if (stack != null) {
			for (StackTraceElement i : stack) {
				if (foundThis && !i.toString().contains(M2Log.class.getPackage().getName())) {
					stackToSearch = i;
					break;
				}
				// foundThis reflects only the previous frame, so the chosen frame is the first
				// non-M2Log one directly after an M2Log frame.
				foundThis = i.toString().contains(M2Log.class.getPackage().getName());
			}
		}
		else {
			Log.w(LOG_TAG, "Failed to get stacktrace.");
			return false;
		}

		// Ensure we found a calling StackTraceElement
		if (stackToSearch == null) {
			Log.w(LOG_TAG, "Failed to find first non-M2Log stacktrace element");

			return false;
		}

		// Shorten package name part by part
		String packageNamePrefix = String.valueOf(stackToSearch.toString());
		// The prefix is cut before each try, so the frame text com.app.Main.run(Main.java:5) leads
		// to tries of com.app.Main.run(Main, com.app.Main, com.app and com, stopping once no dot
		// is left past index 0.
		while (packageNamePrefix.indexOf('.') > 0) {
			packageNamePrefix = packageNamePrefix.substring(0, packageNamePrefix.lastIndexOf('.'));
			try {

				final Class buildConfig = Class.forName(packageNamePrefix + ".BuildConfig");
				final Field debugField = buildConfig.getField("DEBUG");
				// Field.get ignores its argument for a static field, and the cast unboxes the
				// value.
				final boolean value = (boolean)debugField.get(boolean.class);

				// Fire debug that the debug variable was found
				Log.d(LOG_TAG, "Found " + packageNamePrefix + ".BuildConfig, value: " + value);
				return value;
			}
			catch (ClassNotFoundException ignore) {
			}
			catch (IllegalAccessException e) {
				// Access or missing-field errors are logged, and the search goes on with a shorter
				// prefix.
				Log.w(LOG_TAG, "Found " + packageNamePrefix + ".BuildConfig, but DEBUG value not accessible", e);
			}
			catch (NoSuchFieldException e) {
				Log.w(LOG_TAG, "Found " + packageNamePrefix + ".BuildConfig, but DEBUG value not present", e);
			}
		}

		return false;
	}

	private static boolean isDebug() {
		// Double-checked locking on the volatile field runs the stack search once, even when first
		// calls happen concurrently.
		if (sIsDebug == null) {
			synchronized (M2Log.class) {
				if (sIsDebug == null) {
					final long start = System.nanoTime();

					sIsDebug = findBuildConfigDebugValue();

					final long end = System.nanoTime();
					Log.d(LOG_TAG, "Initialized in " + (end - start) + " nanoseconds");
				}
			}
		}
		return sIsDebug;

	}

	// Each wrapper drops the call when isDebug() is false.
	public static void d(String TAG, String msg) {
		if (isDebug()) Log.d(TAG, msg);
	}

	public static void d(String TAG, String msg, Throwable tr) {
		if (isDebug()) Log.d(TAG, msg, tr);
	}

	public static void e(String TAG, String msg) {
		if (isDebug()) Log.e(TAG, msg);
	}

	public static void e(String TAG, String msg, Throwable tr) {
		if (isDebug()) Log.e(TAG, msg, tr);
	}

	public static void i(String TAG, String msg) {
		if (isDebug()) Log.i(TAG, msg);
	}

	public static void i(String TAG, String msg, Throwable tr) {
		if (isDebug()) Log.i(TAG, msg, tr);
	}

	public static void v(String TAG, String msg) {
		if (isDebug()) Log.v(TAG, msg);
	}

	public static void v(String TAG, String msg, Throwable tr) {
		if (isDebug()) Log.v(TAG, msg, tr);
	}

	public static void w(String TAG, String msg) {
		if (isDebug()) Log.w(TAG, msg);
	}

	public static void w(String TAG, Throwable tr) {
		if (isDebug()) Log.w(TAG, tr);
	}

	public static void w(String TAG, String msg, Throwable tr) {
		if (isDebug()) Log.w(TAG, msg, tr);
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static void wtf(String TAG, String msg) {
		if (isDebug()) Log.wtf(TAG, msg);
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static void wtf(String TAG, Throwable tr) {
		if (isDebug()) Log.wtf(TAG, tr);
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public static void wtf(String TAG, String msg, Throwable tr) {
		if (isDebug()) Log.wtf(TAG, msg, tr);
	}
}
