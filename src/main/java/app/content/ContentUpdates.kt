/*
 * Applies single-column, per-row updates to a Room table directly through the underlying writable
 * SQLite database.
 */
package app.content

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import androidx.room.RoomDatabase

import com.google.gson.annotations.SerializedName

import net.dalvetor.mobile.content.model.ContentFieldUpdate

public fun RoomDatabase.applyFieldUpdates(updates: List<ContentFieldUpdate>, tableName: String, entityClass: Class<*>) {
    // Column names declared on the entity's fields through Gson's SerializedName (the column names are the JSON keys)
    val columns = entityClass.declaredFields.mapNotNull { f ->
        f.annotations.filterIsInstance<SerializedName>().firstOrNull()?.value
    }

    // Updates that name a column the entity does not declare are skipped without error.
    val appliedUpdates = updates.filter { columns.contains(it.column) }

    appliedUpdates.forEach { update ->
        this.openHelper.writableDatabase.update(tableName, SQLiteDatabase.CONFLICT_IGNORE, ContentValues().apply {
            put(update.column, update.field)
        }, "uid = ?", arrayOf(update.uid))
    }
}
