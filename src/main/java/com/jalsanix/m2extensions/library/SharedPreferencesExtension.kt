/*
 * Runs the editor block, then saves with a blocking commit when asked, or with apply by default.
 */
package com.jalsanix.m2extensions.library

import android.annotation.SuppressLint
import android.content.SharedPreferences

@SuppressLint("ApplySharedPref")
fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    edit().apply(action).run { if (commit) commit() else apply() }
}
