/*
 * Maps CardItemResponse to Contentful Vault's SQLite store: one table per locale holds title and
 * body as text columns, while image and link are declared as asset and entry links with no column.
 * fromCursor rebuilds an item from a row, and setField fills one field by id.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `CardItemResponse$$ModelHelper` : ModelHelper<CardItemResponse>() {

    private val fields = mutableListOf(
        FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("body").setName("body").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build(),
        FieldMeta.builder().setId("link").setName("link").setLinkType("ENTRY").build()
    )

    override fun getTableName() = "entry_y2fyzc1pdgvt"

    override fun getFields() = fields

    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `body` TEXT);"
    }

    override fun fromCursor(cursor: Cursor) = CardItemResponse().apply {
        setContentType(this, "card-item")
        // Indexes 0 to 2 hold remote_id, created_at and updated_at, as in the create statement, so
        // title is at 3 and body at 4.
        title = cursor.getString(3)
        body = cursor.getString(4)
    }

    /**
     * An unknown field id changes nothing and returns false; a value of another type fails the
     * field's cast.
     */
    override fun setField(instance: CardItemResponse, fieldId: String?, value: Any?): Boolean {
        when (fieldId) {
            "title" -> instance.title = value as String?
            "body" -> instance.body = value as String?
            "image" -> instance.image = value as Asset?
            "link" -> instance.link = value as Resource?
            else -> return false
        }
        return true
    }
}
