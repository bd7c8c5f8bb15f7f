// Stand-in for the translation SDK's version store (com.ixmevel.android.sdk, not served), kept in SharedPreferences.
package translations

import android.content.Context
import java.util.UUID
import phrase.ota.LocaleBundle

class LocaleStore(context: Context) {
    private val preferences = context.getSharedPreferences("phrase_ota", Context.MODE_PRIVATE)
    private val editor = preferences.edit()
    private val session = UUID.randomUUID().toString()

    /** The stored translations version of [bundle], or null when none was stored. */
    fun storeKey(bundle: LocaleBundle): String? = preferences.getString(bundle.cacheKey, null)

    fun deviceId(): String = preferences.getString(DEVICE_ID, null)
        ?: UUID.randomUUID().toString().also { preferences.edit().putString(DEVICE_ID, it).apply() }

    fun sessionId(): String = session

    fun saveVersion(bundle: LocaleBundle, version: String) {
        editor.putString(bundle.cacheKey, version)
    }

    fun commit() {
        editor.commit()
    }

    private companion object {
        const val DEVICE_ID = "device_id"
    }
}
