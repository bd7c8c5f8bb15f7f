/*
 * Converts QuickLinksSectionResponse entries between SQLite rows and objects. getCreateStatements
 * builds one table per locale with title as its only field column, which fromCursor reads by
 * position. The links array registered in init has no SQLite type, so it gets no column and
 * setField assigns it.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `QuickLinksSectionResponse$$ModelHelper` : ModelHelper<QuickLinksSectionResponse>() {
    private val fields = mutableListOf<FieldMeta>()

    init {
        fields.add(FieldMeta.builder()
            .setId("title")
            .setName("title")
            .setSqliteType("TEXT")
            .build())
        // No SQLite type is set, so links is left out of both the table and fromCursor.
        fields.add(FieldMeta.builder()
            .setId("links")
            .setName("links")
            .setArrayType("com.contentful.vault.Resource")
            .build())
    }

    override fun getTableName(): String {
        return "entry_cxvpy2stbglua3mtc2vjdglvbg"
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val result = mutableListOf<String>()
        for (locale in helper.locales) {
            // Each table has four columns: remote_id, created_at, updated_at and title.
            result.add("CREATE TABLE `entry_cxvpy2stbglua3mtc2vjdglvbg\$$locale` ("
                + "`remote_id` STRING NOT NULL UNIQUE, "
                + "`created_at` STRING NOT NULL, "
                + "`updated_at` STRING, "
                + "`title` TEXT);")
        }
        return result
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): QuickLinksSectionResponse {
        val entry = QuickLinksSectionResponse()
        setContentType(entry, "quick-links-section")
        // title is at position 3, after the three bookkeeping columns.
        entry.title = cursor.getString(3)
        return entry
    }

    override fun setField(entry: QuickLinksSectionResponse, fieldId: String, value: Any?): Boolean {
        if ("title" == fieldId) {
            entry.title = value as String?
            return true
        } else if ("links" == fieldId) {
            // A null value leaves links null, and the cast does not check the element type.
            entry.links = value as List<com.contentful.vault.Resource>?
            return true
        }
        return false
    }
}
