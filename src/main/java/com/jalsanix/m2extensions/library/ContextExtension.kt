/*
 * Context shortcuts for permission checks, opening a URL, showing the soft keyboard and showing
 * toasts. Each toast overload builds the Toast, shows it and returns it, so a caller can keep it
 * and cancel it later.
 */
package com.jalsanix.m2extensions.library

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

inline fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

inline fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // NEW_TASK lets this start from a Context that is not an Activity, which would otherwise fail.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * This toggles rather than forces: a keyboard already shown implicitly is hidden instead.
 */
inline fun Context.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
}

inline fun Context.showToast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT): Toast = Toast.makeText(this, message, duration).apply { show() }

inline fun Context.showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast = Toast.makeText(this, resId, duration).apply { show() }
