/*
 * Builds the database stack in three chained steps: createOpenHelper makes the helper,
 * createStorIO wraps that helper in a StorIOSQLite, and createWrapper wraps the StorIOSQLite. Each
 * call builds a new instance, and nothing is cached here.
 */
package app.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import crash.CrashReporter
import com.pushtorefresh.storio.sqlite.StorIOSQLite
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite

class DatabaseModule {
    fun createWrapper(
        pStorIOSQLite: StorIOSQLite
    ): StorIOSQLiteWrapper {
        return StorIOSQLiteWrapper(pStorIOSQLite)
    }

    fun createStorIO(
        pSQLiteOpenHelper: SQLiteOpenHelper
    ): StorIOSQLite {
        // The built StorIOSQLite opens and reads the database through the given helper.
        return DefaultStorIOSQLite.builder()
                .sqliteOpenHelper(pSQLiteOpenHelper)
                .build()
    }

    fun createOpenHelper(
        pContext: Context,
        pCrashReporter: CrashReporter
    ): SQLiteOpenHelper {
        return McoDatabaseOpenHelper(pContext, pCrashReporter)
    }
}
