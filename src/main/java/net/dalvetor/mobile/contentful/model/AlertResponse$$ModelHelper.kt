/*
 * Maps alert entries, including a boolean push flag, to per-locale SQLite tables. All five fields
 * are columns, so fromCursor restores a complete AlertResponse from one row and turns the stored
 * flag into a Boolean. setField assigns values by id.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `AlertResponse$$ModelHelper` : ModelHelper<AlertResponse>() {

    private val fields = mutableListOf<FieldMeta>()

    override fun getTableName() = "entry_ywxlcnq"

    init {
        fields += FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("excerpt").setName("excerpt").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("body").setName("body").setSqliteType("TEXT").build()
        // BOOL is the declared column type for the flag, and fromCursor reads it back with getInt.
        fields += FieldMeta.builder().setId("pushNotification").setName("pushNotification").setSqliteType("BOOL").build()
        fields += FieldMeta.builder().setId("type").setName("type").setSqliteType("TEXT").build()
    }

    override fun getFields() = fields

    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `excerpt` TEXT, `body` TEXT, `pushNotification` BOOL, `type` TEXT);"
    }

    override fun fromCursor(cursor: Cursor) = AlertResponse().apply {
        setContentType(this, AlertResponse.CONTENT_TYPE_ID)
        title = cursor.getString(3)
        excerpt = cursor.getString(4)
        body = cursor.getString(5)
        // Only exactly 1 gives true, while 0, 2 or any other integer gives false, so after a read
        // the property is true or false rather than null.
        pushNotification = 1 == cursor.getInt(6)
        type = cursor.getString(7)
    }

    /**
     * The push flag is cast to Boolean?, so a null value clears it and a number makes the cast
     * throw.
     */
    override fun setField(instance: AlertResponse, fieldId: String?, value: Any?): Boolean { when (fieldId) {
        AlertResponse.Fields.TITLE -> instance.title = value as String?
        AlertResponse.Fields.EXCERPT -> instance.excerpt = value as String?
        AlertResponse.Fields.BODY -> instance.body = value as String?
        AlertResponse.Fields.PUSH_NOTIFICATION -> instance.pushNotification = value as Boolean?
        AlertResponse.Fields.TYPE -> instance.type = value as String?
        else -> return false
    }; return true }
}
