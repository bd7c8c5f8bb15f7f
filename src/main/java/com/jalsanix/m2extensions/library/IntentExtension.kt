/*
 * True when some activity can resolve this intent, checked with no resolve flags.
 */
package com.jalsanix.m2extensions.library

import android.content.Context
import android.content.Intent

fun Intent.isValidIntent(context: Context): Boolean {
    return context.packageManager.resolveActivity(this, 0) != null
}
