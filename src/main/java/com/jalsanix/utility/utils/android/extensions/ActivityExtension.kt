package com.jalsanix.utility.utils.android.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import logging.ErrorLogger

/**
 * Sets up support toolbar and optionally it's up button
 *
 * @param toolbar the toolbar object
 * @param title the title of the toolbar
 * @param onUpButtonClicked callback for the up button click
 *
 */
fun AppCompatActivity.setupSupportToolbar(toolbar: Toolbar,
                                          title: String,
                                          onUpButtonClicked: (() -> Unit)? = null) {
    setSupportActionBar(toolbar)
    supportActionBar?.title = title

    // The up button is enabled only when a callback is given; otherwise no navigation listener is
    // set here.
    if (onUpButtonClicked != null) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onUpButtonClicked.invoke() }
    }
}

/**
 * Sets up support toolbar and optionally it's up button
 *
 * @param toolbar the toolbar object
 * @param title the title of the toolbar, which will be resolved into string using `getString(title)`
 * @param onUpButtonClicked callback for the up button click
 *
 */
fun AppCompatActivity.setupSupportToolbar(toolbar: Toolbar,
                                          title: Int,
                                          onUpButtonClicked: (() -> Unit)? = null) {
    // The title is a string resource id, resolved before delegating.
    setupSupportToolbar(toolbar, getString(title), onUpButtonClicked)
}

fun Activity.hideKeyboard() {
    // With no focused view, a new unattached View has a null window token, so no window is
    // targeted.
    val view = currentFocus ?: View(this)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.showIme() {
    // Does nothing when the activity has no window.
    window?.let { window ->
        WindowCompat.getInsetsController(window, window.decorView)
                ?.show(WindowInsetsCompat.Type.ime())
    }
}

/**
 * A missing handling activity is logged and passed to onFail instead of thrown; other exceptions
 * still propagate.
 */
fun Activity.startActivityForResultSafely(intent: Intent, requestCode: Int, options: Bundle? = null, onFail: ((ActivityNotFoundException) -> Unit)? = null) {
    try {
        startActivityForResult(intent, requestCode, options)
    }
    catch (ex: ActivityNotFoundException) {
        ErrorLogger.d(ex, "Failed to start activity")
        onFail?.invoke(ex)
    }
}
