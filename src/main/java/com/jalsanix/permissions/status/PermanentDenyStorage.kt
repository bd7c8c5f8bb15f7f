/*
 * Persists one permission's permanent-deny flag in a private SharedPreferences file shared by all
 * permissions and keyed per permission name.
 */
package com.jalsanix.permissions.status

import android.content.Context
import android.content.SharedPreferences

class PermanentDenyStorage(
    context: Context,
    permission: String
) {
    private val PERMISSION_CHECK_STORAGE = "PERMISSION_CHECK_STORAGE"
    private val PERMANENT_DENIED_KEY = "PERMA_DENY_${permission}"

    private val prefs: SharedPreferences = context.getSharedPreferences(
        PERMISSION_CHECK_STORAGE,
        Context.MODE_PRIVATE
    )

    fun put(denied: Boolean) {
        prefs.edit().putBoolean(PERMANENT_DENIED_KEY, denied).apply()
    }

    fun read(): Boolean {
        // Returns false when the key was never written, for example before the first deny.
        return prefs.contains(PERMANENT_DENIED_KEY) && prefs.getBoolean(PERMANENT_DENIED_KEY, false)
    }
}
