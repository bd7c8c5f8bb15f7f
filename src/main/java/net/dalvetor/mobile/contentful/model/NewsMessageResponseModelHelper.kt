/*
 * Moves NewsMessageResponse entries between SQLite rows and objects. init registers four TEXT
 * fields in the same order as their columns in each per-locale table that getCreateStatements
 * builds. fromCursor reads those columns by position, while setField assigns one value per call by
 * id.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `NewsMessageResponse$$ModelHelper` : ModelHelper<NewsMessageResponse>() {
    private val fields = mutableListOf<FieldMeta>()

    init {
        fields.add(FieldMeta.builder()
                .setId("title")
                .setName("title")
                .setSqliteType("TEXT")
                .build())
        fields.add(FieldMeta.builder()
                .setId("excerpt")
                .setName("excerpt")
                .setSqliteType("TEXT")
                .build())
        fields.add(FieldMeta.builder()
                .setId("body")
                .setName("body")
                .setSqliteType("TEXT")
                .build())
        fields.add(FieldMeta.builder()
                .setId("type")
                .setName("type")
                .setSqliteType("TEXT")
                .build())
    }

    override fun getTableName(): String {
        return "entry_ywxlcnq"
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val result = mutableListOf<String>()
        for (locale in helper.locales) {
            // The table name is getTableName's value plus a dollar sign and the locale, so three
            // locales give three tables with identical columns.
            result.add("CREATE TABLE `entry_ywxlcnq\$$locale` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `excerpt` TEXT, `body` TEXT, `type` TEXT);")
        }
        return result
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): NewsMessageResponse {
        val entry = NewsMessageResponse()
        setContentType(entry, "alert")
        // Positions 0 to 2 are remote_id, created_at and updated_at in the CREATE order, so title,
        // excerpt, body and type follow at 3, 4, 5 and 6.
        entry.title = cursor.getString(3)
        entry.excerpt = cursor.getString(4)
        entry.body = cursor.getString(5)
        entry.type = cursor.getString(6)
        return entry
    }

    override fun setField(entry: NewsMessageResponse, fieldId: String, value: Any?): Boolean {
        if ("title" == fieldId) {
            // Every field here is nullable, so a null value is stored as null. A value of any
            // other type makes the cast throw.
            entry.title = value as String?
            return true
        } else if ("excerpt" == fieldId) {
            entry.excerpt = value as String?
            return true
        } else if ("body" == fieldId) {
            entry.body = value as String?
            return true
        } else if ("type" == fieldId) {
            entry.type = value as String?
            return true
        }
        // Returns false for an id that none of the four branches match.
        return false
    }
}
