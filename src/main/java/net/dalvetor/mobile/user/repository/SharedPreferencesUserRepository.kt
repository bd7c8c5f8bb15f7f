/*
 * Stores the publication timestamp of the last news the user has seen in private shared
 * preferences, and compares newer timestamps against it to decide whether there is unread news.
 */
package net.dalvetor.mobile.user.repository

import user.UserRepository
import android.content.Context

class SharedPreferencesUserRepository(context: Context) : UserRepository {

    companion object {
        private const val PREF_USER_DATA = "PREF_USER_DATA"

        private const val KEY_LATEST_PUBLICATION_TIMESTAMP =
            "KEY_LATEST_PUBLICATION_TIMESTAMP"
    }

    private val sharedPreferences = context.getSharedPreferences(PREF_USER_DATA, Context.MODE_PRIVATE)

    /**
     * Nothing stored yields 0, so any positive timestamp counts as unread, while a timestamp equal
     * to the stored one does not.
     */
    override fun hasUnreadNews(latestPublicationTimestamp: Long): Boolean =
        latestPublicationTimestamp > sharedPreferences.getLong(KEY_LATEST_PUBLICATION_TIMESTAMP, 0L)

    /**
     * apply() updates the in-memory value at once and writes it to disk asynchronously.
     */
    override fun setLastSeenNewsPublicationTimestamp(timestamp: Long) =
        sharedPreferences.edit()
            .putLong(KEY_LATEST_PUBLICATION_TIMESTAMP, timestamp)
            .apply()
}
