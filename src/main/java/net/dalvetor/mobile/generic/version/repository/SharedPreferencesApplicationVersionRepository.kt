/*
 * Persists the application's version code as one integer in a private preferences file. The getter
 * falls back to DEFAULT_VERSION_CODE until a value has been written, and the setter saves through
 * the same key so later reads return it.
 */
package net.dalvetor.mobile.generic.version.repository

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesApplicationVersionRepository(context: Context) : ApplicationVersionRepository {

    /** Instance of the preferences used to read and write */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /** Stored version code of the application */
    override var versionCode: Int
        get() = sharedPreferences.getInt(KEY_APPLICATION_VERSION, DEFAULT_VERSION_CODE)
        set(value) { sharedPreferences.edit().putInt(KEY_APPLICATION_VERSION, value).apply() }

    companion object {
        private const val KEY_APPLICATION_VERSION = "key_application_version"

        private const val PREF_NAME = "application_version"
    }
}
