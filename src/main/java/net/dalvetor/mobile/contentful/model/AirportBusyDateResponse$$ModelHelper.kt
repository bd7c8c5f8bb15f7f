/*
 * Maps AirportBusyDateResponse between its SQLite tables and the object. The fields list describes
 * the three text fields, getCreateStatements makes one table per locale, fromCursor reads a row
 * back, and setField assigns a value by field id. The column order in the CREATE statement, the
 * cursor indexes and the field ids must stay in step.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `AirportBusyDateResponse$$ModelHelper` : ModelHelper<AirportBusyDateResponse>() {

    /**
     * getFields returns this very list, not a copy, so anything added to it by a caller changes
     * the helper's fields.
     */
    private val fields = mutableListOf<FieldMeta>()

    /**
     * One table per locale is built from this name in getCreateStatements.
     */
    override fun getTableName() = "entry_ywlycg9ydej1c3leyxrlcw"

    /**
     * Kotlin runs property initializers and init blocks in source order, so fields must stay
     * declared above this block.
     */
    init {
        fields += FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("startDate").setName("startDate").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("endDate").setName("endDate").setSqliteType("TEXT").build()
    }

    override fun getFields() = fields

    /**
     * One statement per locale: two locales give two CREATE statements, each on a table named
     * tableName, then $$, then the locale.
     */
    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `startDate` TEXT, `endDate` TEXT);"
    }

    /**
     * title, startDate and endDate come from columns 3 to 5, after remote_id, created_at and
     * updated_at.
     */
    override fun fromCursor(cursor: Cursor) = AirportBusyDateResponse().apply {
        // The content type is recorded on the instance before its fields are read.
        setContentType(this, AirportBusyDateResponse.CONTENT_TYPE_ID)
        title = cursor.getString(3)
        startDate = cursor.getString(4)
        endDate = cursor.getString(5)
    }

    /**
     * An unknown field id returns false; a non-string value throws from the cast.
     */
    override fun setField(instance: AirportBusyDateResponse, fieldId: String?, value: Any?): Boolean { when (fieldId) {
        // The Fields constants hold the same strings as the FieldMeta ids in init. An id changed
        // in only one place makes setField return false for that field.
        AirportBusyDateResponse.Fields.TITLE -> instance.title = value as String?
        AirportBusyDateResponse.Fields.START_DATE -> instance.startDate = value as String?
        AirportBusyDateResponse.Fields.END_DATE -> instance.endDate = value as String?
        else -> return false
    }; return true }
}
