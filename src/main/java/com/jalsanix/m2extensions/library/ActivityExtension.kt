/*
 * Activity helpers for hiding the soft keyboard and installing a Toolbar as the support action
 * bar. The string-resource overload of setupSupportToolbar resolves its title and delegates to the
 * String overload. That overload sets the bar and its title, and shows the up button only when a
 * callback is passed.
 */
package com.jalsanix.m2extensions.library

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

inline fun Activity.hideKeyboard() {
    // When nothing has focus, a new unattached View supplies the window token instead.
    val focusedView: View = currentFocus ?: View(this)
    val inputManager: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputManager?.hideSoftInputFromWindow(focusedView.windowToken, 0)
}

inline fun AppCompatActivity.setupSupportToolbar(toolbar: Toolbar, @StringRes title: Int, noinline onUpButtonClicked: (() -> Unit)? = null) {
    setupSupportToolbar(toolbar, getString(title), onUpButtonClicked)
}

inline fun AppCompatActivity.setupSupportToolbar(toolbar: Toolbar, title: String, noinline onUpButtonClicked: (() -> Unit)? = null) {
    setSupportActionBar(toolbar)
    supportActionBar?.setTitle(title)
    // With no callback, the up arrow stays hidden and no navigation listener is set.
    if (onUpButtonClicked != null) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onUpButtonClicked.invoke() }
    }
}
