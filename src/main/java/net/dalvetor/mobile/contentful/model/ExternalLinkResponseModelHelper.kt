/*
 * Describes ExternalLinkResponse entries to the Vault's SQLite storage: which fields it syncs, one
 * table per space locale, and how a row or a synced value is written back into an object. Title,
 * subtitle and url are TEXT columns. Icon is an asset link with no column, so it is set only
 * through setField.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `ExternalLinkResponse$$ModelHelper` : ModelHelper<ExternalLinkResponse>() {

    private val fields = mutableListOf(
        FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("subtitle").setName("subtitle").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("url").setName("url").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("icon").setName("icon").setLinkType("ASSET").build()
    )

    override fun getTableName() = "entry_zxh0zxjuywwtbgluaw"

    override fun getFields() = fields

    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `subtitle` TEXT, `url` TEXT);"
    }

    override fun fromCursor(cursor: Cursor) = ExternalLinkResponse().apply {
        setContentType(this, "external-link")
        // Columns 0 to 2 hold remote_id, created_at and updated_at, so title, subtitle and url sit
        // at 3, 4 and 5, in the order of the CREATE statement.
        title = cursor.getString(3)
        subtitle = cursor.getString(4)
        url = cursor.getString(5)
    }

    /**
     * Returns false for an id that is not one of the four cases.
     */
    override fun setField(instance: ExternalLinkResponse, fieldId: String?, value: Any?): Boolean {
        when (fieldId) {
            "title" -> instance.title = value as String?
            "subtitle" -> instance.subtitle = value as String?
            "url" -> instance.url = value as String?
            "icon" -> instance.icon = value as Asset?
            else -> return false
        }
        return true
    }
}
