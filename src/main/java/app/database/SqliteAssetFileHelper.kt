/*
 * Runs SQL scripts stored as assets inside one transaction. runQueries opens the transaction, and
 * executeScripts lists the files in an asset folder and reads each one line by line. Each line
 * that does not start with the comment prefix is passed to execSQL.
 */
package app.database

import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import com.jalsanix.m2log.M2Log
import java.io.IOException

class SqliteAssetFileHelper(
    mSQLiteDatabase: SQLiteDatabase,
    mAssets: AssetManager
) {
    private val database: SQLiteDatabase = mSQLiteDatabase
    private val assets: AssetManager = mAssets

    private fun executeScripts(pSQLiteDatabase: SQLiteDatabase, pPath: String) {
        try {
            // If the folder listing is null, this returns early and runs nothing.
            val sqlFiles = assets.list(pPath) ?: return

            for (sqlFile in sqlFiles) {
                // Every line is run as its own statement; comment lines are only logged
                assets.open("$pPath/$sqlFile").bufferedReader().useLines { lines ->
                    lines.forEach { readLine: String ->
                        if (readLine.startsWith(COMMENT_PREFIX)) {
                            M2Log.d(LOG_TAG, readLine)
                        } else {
                            // Lines are not joined, so each line must hold one whole statement; a
                            // statement split over several lines reaches execSQL in pieces.
                            pSQLiteDatabase.execSQL(readLine)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here. It ends the scripts early, but runQueries still
            // marks the transaction successful, so the statements that already ran are kept.
            M2Log.e(LOG_TAG, "Failed to read queries.", e)
        }
    }

    fun runQueries(pQueryPath: String?) {
        // A null path returns at once and opens no transaction.
        if (pQueryPath == null) return
        val db = database
        db.beginTransaction()
        try {
            // An SQLException thrown by execSQL escapes before setTransactionSuccessful, so
            // endTransaction rolls back every statement in the batch.
            executeScripts(db, pQueryPath)
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    companion object {
        private val LOG_TAG = "SQLiteAssetFileHelper"

        private const val COMMENT_PREFIX = "--"
    }
}
