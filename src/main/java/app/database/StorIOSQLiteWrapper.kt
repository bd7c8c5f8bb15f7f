/*
 * Holds one StorIOSQLite, logs once when it is built, and returns that same instance from
 * getStorIOSQLite.
 */
package app.database

import com.jalsanix.m2log.M2Log
import com.pushtorefresh.storio.sqlite.StorIOSQLite

class StorIOSQLiteWrapper(
    private val storIOSQLite: StorIOSQLite
) {
    private val tag =
            "StorIOSQLiteWrapper"


    init {
        M2Log.d(tag, "StorIOSQLiteWrapper created")
    }


    fun getStorIOSQLite(): StorIOSQLite {
        return storIOSQLite
    }
}
