package net.dalvetor.mobile.flight.search.repository

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesHistoricSearchRepository(context: Context) : HistoricSearchRepository {

    val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE)

    override fun getUserQueries(): List<String> {
        val userQueries = ArrayList<String>()
        // A missing key yields an empty list. The queries are stored newest first, one per line; a
        // set stored by an earlier version is read in its iteration order.
        when (val stored = sharedPreferences.all[PREFERENCES_KEY]) {
            is String -> userQueries.addAll(stored.lines())
            is Set<*> -> userQueries.addAll(stored.filterIsInstance<String>())
        }

        return userQueries
    }

    override fun addUserQuery(userQuery: String) {
        val historicSearches = getUserQueries().map { it.toString() }.toMutableList()
        historicSearches.add(0, userQuery.toString())

        // Keeps at most MAX_HISTORIC_SEARCHES entries, with the new query first, so the oldest is
        // dropped. distinct() collapses a repeated query into its newest entry.
        val limitedList: List<String> = historicSearches.take(MAX_HISTORIC_SEARCHES)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        sharedPreferences
            .edit()
            .putString(PREFERENCES_KEY, limitedList.distinct().joinToString("\n"))
            .apply()
    }

    companion object {

        const val PREFERENCES_FILE = "historic_searches"
        const val PREFERENCES_KEY = "userQueries"

        const val MAX_HISTORIC_SEARCHES = 5
    }
}
