/*
 * Stores internal-link entries in one SQLite table per locale that holds title and subtitle. page
 * is declared as an ENTRY link and icon as an ASSET link. Neither has a column, so fromCursor
 * returns them as null and setField is where they are assigned.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

/**
 * Maps [InternalLinkResponse] to and from its Contentful Vault database table.
 */
class `InternalLinkResponse$$ModelHelper` : ModelHelper<InternalLinkResponse>() {
    private val fields: MutableList<FieldMeta>

    init {
        this.fields = ArrayList()
        this.fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("subtitle").setName("subtitle").setSqliteType("TEXT").build())
        // The ENTRY link is typed as plain Resource, so setField accepts an entry of any content
        // type here.
        this.fields.add(FieldMeta.builder().setId("page").setName("page").setLinkType("ENTRY").build())
        this.fields.add(FieldMeta.builder().setId("icon").setName("icon").setLinkType("ASSET").build())
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val statements = ArrayList<String>()
        for (locale in helper.locales) {
            statements.add("CREATE TABLE `entry_aw50zxjuywwtbgluaw\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `subtitle` TEXT);")
        }
        return statements
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun getTableName(): String {
        return "entry_aw50zxjuywwtbgluaw"
    }

    /**
     * Reads title at index 3 and subtitle at 4, right after remote_id, created_at and updated_at.
     */
    override fun fromCursor(cursor: Cursor): InternalLinkResponse {
        val resource = InternalLinkResponse()
        setContentType(resource, "internal-link")
        resource.title = cursor.getString(3)
        resource.subtitle = cursor.getString(4)
        return resource
    }

    /**
     * Returns true for title, subtitle, page or icon and false for any other name. Each value goes
     * through a nullable cast, so null clears the property and an object of the wrong class throws
     * ClassCastException.
     */
    override fun setField(resource: InternalLinkResponse, fieldName: String, arrayElementType: Any?): Boolean {
        if ("title" == fieldName) {
            resource.title = arrayElementType as String?
            return true
        }
        if ("subtitle" == fieldName) {
            resource.subtitle = arrayElementType as String?
            return true
        }
        if ("page" == fieldName) {
            resource.page = arrayElementType as Resource?
            return true
        }
        if ("icon" == fieldName) {
            resource.icon = arrayElementType as Asset?
            return true
        }
        return false
    }
}
