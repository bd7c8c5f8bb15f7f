/*
 * Column readers for a Cursor that may be null: a null cursor or an unknown column name gives null
 * instead of an index of -1.
 */
package app.database

import android.database.Cursor

private fun Cursor.columnIndexOrNull(columnName: String): Int? {
    val index = getColumnIndex(columnName)
    // getColumnIndex returns -1 when the name is unknown, and this maps that case to null.
    return if (index < 0) null else index
}

fun Cursor?.getStringOrNull(columnName: String): String? {
    // The value is read from the cursor's current row, so the cursor must already be moved onto a
    // valid row.
    return this?.let { cursor -> cursor.columnIndexOrNull(columnName)?.let(cursor::getString) }
}

fun Cursor?.getIntOrNull(columnName: String): Int? {
    return this?.let { cursor -> cursor.columnIndexOrNull(columnName)?.let(cursor::getInt) }
}

fun Cursor?.getLongOrNull(columnName: String): Long? {
    return this?.let { cursor -> cursor.columnIndexOrNull(columnName)?.let(cursor::getLong) }
}

fun Cursor?.getDoubleOrNull(columnName: String): Double? {
    return this?.let { cursor -> cursor.columnIndexOrNull(columnName)?.let(cursor::getDouble) }
}
