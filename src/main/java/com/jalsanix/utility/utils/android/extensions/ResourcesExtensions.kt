package com.jalsanix.utility.utils.android.extensions

import android.content.res.Resources

/**
 * Height of the system navigation bar in pixels, or 0 if the dimension is not found.
 */
val Resources.navigationBarHeight: Int
    get() {
        return getAndroidDimensionPixelSize(DIMEN_NAV_BAR_HEIGHT)
    }

/**
 * Height of the system status bar in pixels, or 0 if the dimension is not found.
 */
val Resources.statusBarHeight: Int
    get() {
        return getAndroidDimensionPixelSize(DIMEN_STATUS_BAR_HEIGHT)
    }

/**
 * Get a dimension value by name.
 *
 * This function can be used to fetch dimensions from the Android SDK; returns 0 when
 * the dimension does not exist.
 */
private fun Resources.getAndroidDimensionPixelSize(name: String): Int {
    // getIdentifier returns 0 when the name is unknown. Passing 0 on to getDimensionPixelSize
    // would throw, so 0 is returned instead.
    return getIdentifier(name, ANDROID_DIMEN, ANDROID_PACKAGE)
        .takeIf { it > 0 }
        ?.let { resourceId -> getDimensionPixelSize(resourceId) } ?: 0
}

/**
 * The names are looked up in the platform package, not the app's own resources.
 */
private const val ANDROID_PACKAGE = "android"
private const val ANDROID_DIMEN = "dimen"
private const val DIMEN_NAV_BAR_HEIGHT = "navigation_bar_height"
private const val DIMEN_STATUS_BAR_HEIGHT = "status_bar_height"
