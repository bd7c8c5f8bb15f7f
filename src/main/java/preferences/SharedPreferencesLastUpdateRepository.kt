package preferences

import android.content.Context
import android.content.SharedPreferences
import lastupdate.LastUpdateRepository

/**
 * Keeps the last update time in the private preferences named [name], one file per kind of data.
 */
class SharedPreferencesLastUpdateRepository(context: Context, name: String) : LastUpdateRepository {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override var lastUpdate: Long
        get() = sharedPreferences.getLong(KEY_LAST_UPDATE, 0L)
        set(value) { sharedPreferences.edit().putLong(KEY_LAST_UPDATE, value).apply() }

    companion object {
        private const val KEY_LAST_UPDATE = "key_last_update"
    }
}
