/*
 * Reads run inside Single.fromCallable, so the preferences are read when a subscriber subscribes
 * rather than when the method is called; writes use apply, which updates memory at once and disk
 * later.
 */
package contentversion

import android.content.SharedPreferences
import io.reactivex.Single
import net.dalvetor.mobile.content.ContentVersionRepository

/**
 * Content versions kept in shared preferences, one local and one remote entry per content type
 * (keyed by the type's simple name).
 */
class SharedPreferencesContentVersionRepository(
    private val preferences: SharedPreferences,
) : ContentVersionRepository {

    override fun <T : Any> getLocalVersion(contentType: Class<T>): Single<Long> =
        Single.fromCallable { preferences.getLong(remoteKey(contentType), preferences.getInt(localKey(contentType), 0).toLong()) }

    /**
     * A missing local entry counts as 0, so any positive version reads as not up to date; for
     * example, a stored 3 against version 3 gives true, and against 4 gives false.
     */
    override fun <T : Any> isUpToDate(contentType: Class<T>, version: Int): Single<Boolean> =
        Single.fromCallable { preferences.getInt(localKey(contentType), 0) >= version }

    override fun <T : Any> setLocalVersion(contentType: Class<T>, version: Int) {
        preferences.edit().putInt(localKey(contentType), version).apply()
    }

    override fun <T : Any> setRemoteVersion(contentType: Class<T>, version: Long) {
        preferences.edit().putLong(remoteKey(contentType), version).apply()
    }

    /**
     * Keys use only the simple class name; for example, a class named Airline maps to
     * content_version_local_Airline.
     */
    private fun localKey(type: Class<*>) = "content_version_local_${type.simpleName}"

    private fun remoteKey(type: Class<*>) = "content_version_remote_${type.simpleName}"
}
