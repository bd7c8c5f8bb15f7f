/*
 * Stores email-link entries in one SQLite table per locale. Title, subtitle and address get TEXT
 * columns that fromCursor reads back by position. The icon is declared as an ASSET link with no
 * column, so setField is the only path that fills it, and a row read through fromCursor has a null
 * icon.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

/**
 * Maps [EmailLinkResponse] to and from its Contentful Vault database table.
 */
class `EmailLinkResponse$$ModelHelper` : ModelHelper<EmailLinkResponse>() {
    private val fields: MutableList<FieldMeta>

    init {
        this.fields = ArrayList()
        this.fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("subtitle").setName("subtitle").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("address").setName("address").setSqliteType("TEXT").build())
        // A link field has no sqlite type, so it gets no column in the CREATE statement below.
        this.fields.add(FieldMeta.builder().setId("icon").setName("icon").setLinkType("ASSET").build())
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val statements = ArrayList<String>()
        for (locale in helper.locales) {
            statements.add("CREATE TABLE `entry_zw1hawwtbgluaw\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `subtitle` TEXT, `address` TEXT);")
        }
        return statements
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun getTableName(): String {
        return "entry_zw1hawwtbgluaw"
    }

    /**
     * Indices 3 to 5 follow remote_id, created_at and updated_at at positions 0 to 2, matching the
     * column order in getCreateStatements.
     */
    override fun fromCursor(cursor: Cursor): EmailLinkResponse {
        val resource = EmailLinkResponse()
        setContentType(resource, "email-link")
        resource.title = cursor.getString(3)
        resource.subtitle = cursor.getString(4)
        resource.address = cursor.getString(5)
        return resource
    }

    /**
     * Returns true once the name matches a field and false for any other name. The value is cast
     * to that field's type, so null clears the field and a value of the wrong type throws.
     */
    override fun setField(resource: EmailLinkResponse, fieldName: String, arrayElementType: Any?): Boolean {
        if ("title" == fieldName) {
            resource.title = arrayElementType as String?
            return true
        }
        if ("subtitle" == fieldName) {
            resource.subtitle = arrayElementType as String?
            return true
        }
        if ("address" == fieldName) {
            resource.address = arrayElementType as String?
            return true
        }
        if ("icon" == fieldName) {
            resource.icon = arrayElementType as Asset?
            return true
        }
        return false
    }
}
