/*
 * SQLiteOpenHelper that names the database after the package and uses schema version 45 with
 * write-ahead logging. It builds or upgrades the schema by running the SQL asset scripts in an
 * asset folder through SqliteAssetFileHelper.
 */
package app.database

import android.content.Context
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.jalsanix.m2log.M2Log
import crash.CrashReporter

/**
 * Raising the version passed to the super constructor makes existing databases go through
 * onUpgrade the next time they are opened.
 */
class McoDatabaseOpenHelper(
    pContext: Context,
    pCrashReporter: CrashReporter
) : SQLiteOpenHelper(pContext, pContext.packageName, null, 45) {

    private val assets: AssetManager = pContext.assets
    private val crashReporter: CrashReporter = pCrashReporter

    init {
        // Called from the constructor, so the setting is in place before the database is first
        // opened.
        setWriteAheadLoggingEnabled(true)
    }

    override fun onCreate(pSQLiteDatabase: SQLiteDatabase?) {
        // A null database makes this return without creating anything.
        if (pSQLiteDatabase == null) return
        M2Log.i(LOG_TAG, "===Creating Database===============")
        SqliteAssetFileHelper(pSQLiteDatabase, assets)
                .runQueries(CREATE_SCRIPT_PATH)
    }

    override fun onUpgrade(pSQLiteDatabase: SQLiteDatabase?, pOldVersion: Int, pNewVersion: Int) {
        if (pSQLiteDatabase == null) return
        M2Log.i(LOG_TAG, "===Updating Database===============")
        // UPGRADE_SCRIPT_PATH names the same folder as CREATE_SCRIPT_PATH, so an upgrade reruns
        // the create scripts over the existing schema, whatever pOldVersion and pNewVersion are.
        SqliteAssetFileHelper(pSQLiteDatabase, assets)
                .runQueries(UPGRADE_SCRIPT_PATH)
    }

    companion object {

        private val LOG_TAG = "MCODatabaseOpenHelper"

        private val CREATE_SCRIPT_PATH = "sql/create"
        private val UPGRADE_SCRIPT_PATH = "sql/create"
    }
}
