/*
 * Maps NewsAlertResponse to SQLite tables and back. The init block records three FieldMeta
 * entries, which getFields returns. getCreateStatements builds one table per locale, with one
 * column per field in the same order after three bookkeeping columns. fromCursor reads a row by
 * those column positions, and setField assigns a single value by field id.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper
import java.util.ArrayList

class `NewsAlertResponse$$ModelHelper` : ModelHelper<NewsAlertResponse>() {
    private val fields = mutableListOf<FieldMeta>()

    init {
        fields.add(FieldMeta.builder()
            .setId("title")
            .setName("title")
            .setSqliteType("TEXT")
            .build())
        // displayOn is an array of strings, so it is stored in a single BLOB column rather than in
        // one column per item.
        fields.add(FieldMeta.builder()
            .setId("displayOn")
            .setName("displayOn")
            .setSqliteType("BLOB")
            .setArrayType("java.lang.String")
            .build())
        fields.add(FieldMeta.builder()
            .setId("link")
            .setName("link")
            .setSqliteType("TEXT")
            .build())
    }

    override fun getTableName(): String {
        return "entry_bmv3cy1hbgvyda"
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val result = mutableListOf<String>()
        for (locale in helper.locales) {
            // Builds one statement per locale, named after the table name plus a dollar sign and
            // the locale, so the locales en-US and de-DE give two CREATE TABLE statements.
            result.add("CREATE TABLE `entry_bmv3cy1hbgvyda\$$locale` ("
                + "`remote_id` STRING NOT NULL UNIQUE, "
                + "`created_at` STRING NOT NULL, "
                + "`updated_at` STRING, "
                + "`title` TEXT, "
                + "`displayOn` BLOB, "
                + "`link` TEXT);")
        }
        return result
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): NewsAlertResponse {
        val entry = NewsAlertResponse()
        setContentType(entry, "news-alert")
        // In the CREATE order, remote_id, created_at and updated_at take positions 0 to 2, so
        // title is 3, displayOn is 4 and link is 5. Reordering the columns shifts these indexes.
        entry.title = cursor.getString(3)
        entry.displayOn = this.fieldFromBlob(ArrayList::class.java, cursor, 4) as List<String>
        entry.link = cursor.getString(5)
        return entry
    }

    override fun setField(entry: NewsAlertResponse, fieldId: String, value: Any?): Boolean {
        if ("title" == fieldId) {
            // The non-null cast requires a String, so a null title value makes the cast throw
            // instead of being stored.
            entry.title = value as String
            return true
        } else if ("displayOn" == fieldId) {
            entry.displayOn = value as List<String>
            return true
        } else if ("link" == fieldId) {
            entry.link = value as String?
            return true
        }
        // An unknown id returns false and leaves the entry unchanged.
        return false
    }
}
