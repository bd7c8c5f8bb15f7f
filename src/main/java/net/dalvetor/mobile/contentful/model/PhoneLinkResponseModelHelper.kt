/*
 * Maps PhoneLinkResponse to per-locale SQLite tables and back. Of the three fields that init
 * registers, title and number carry SQLite types and become columns, which fromCursor reads by
 * position. The icon asset link gets no column and is assigned by setField.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `PhoneLinkResponse$$ModelHelper` : ModelHelper<PhoneLinkResponse>() {
    private val fields = mutableListOf<FieldMeta>()

    init {
        fields.add(FieldMeta.builder()
            .setId("title")
            .setName("title")
            .setSqliteType("TEXT")
            .build())
        fields.add(FieldMeta.builder()
            .setId("number")
            .setName("number")
            .setSqliteType("TEXT")
            .build())
        // This is an asset link without an SQLite type, so no column is created for it.
        fields.add(FieldMeta.builder()
            .setId("icon")
            .setName("icon")
            .setLinkType("ASSET")
            .build())
    }

    override fun getTableName(): String {
        return "entry_cghvbmutbgluaw"
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val result = mutableListOf<String>()
        for (locale in helper.locales) {
            // With the locales en-US and fr-FR this gives two tables, each ending in the title and
            // number columns.
            result.add("CREATE TABLE `entry_cghvbmutbgluaw\$$locale` ("
                + "`remote_id` STRING NOT NULL UNIQUE, "
                + "`created_at` STRING NOT NULL, "
                + "`updated_at` STRING, "
                + "`title` TEXT, "
                + "`number` TEXT);")
        }
        return result
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): PhoneLinkResponse {
        val entry = PhoneLinkResponse()
        setContentType(entry, "phone-link")
        // Positions 0 to 2 hold remote_id, created_at and updated_at in the CREATE order, so title
        // is at 3 and number at 4.
        entry.title = cursor.getString(3)
        entry.number = cursor.getString(4)
        return entry
    }

    override fun setField(entry: PhoneLinkResponse, fieldId: String, value: Any?): Boolean {
        if ("title" == fieldId) {
            entry.title = value as String?
            return true
        } else if ("number" == fieldId) {
            entry.number = value as String?
            return true
        } else if ("icon" == fieldId) {
            // A value that is not an Asset makes this cast throw, while null clears the icon.
            entry.icon = value as Asset?
            return true
        }
        return false
    }
}
