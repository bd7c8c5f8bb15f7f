/*
 * Persists "contact-item" entries in one SQLite table per locale and rebuilds them. fromCursor
 * copies title, subtitle and description from the row, and setField assigns any of the five fields
 * by id. The image link and the links array have no column, so an object built from a row alone
 * has image null and links empty.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `ContactItemResponse$$ModelHelper` : ModelHelper<ContactItemResponse>() {
    private val fields = ArrayList<FieldMeta>()
    override fun getFields(): MutableList<FieldMeta> {
        return fields
    }
    override fun getTableName(): String? {
        return "entry_y29udgfjdc1pdgvt"
    }
    override fun getCreateStatements(helper: SpaceHelper): List<String?> {
        val statements = ArrayList<String?>()
        for (locale in helper.locales) {
            // Only the three text fields become columns, placed after remote_id, created_at and
            // updated_at, with one table per locale.
            statements.add("CREATE TABLE `" + getTableName() + "$" + locale + "`" + " (" +
                    "`remote_id` STRING NOT NULL UNIQUE" + ", " +
                    "`created_at` STRING NOT NULL" + ", " +
                    "`updated_at` STRING" + ", " +
                    "`title` TEXT" + ", " +
                    "`subtitle` TEXT" + ", " +
                    "`description` TEXT" +");")
        }
        return statements
    }
    override fun fromCursor(cursor: Cursor): ContactItemResponse {
        val resource = ContactItemResponse()
        setContentType(resource, "contact-item")

    
        // Index 3 is title, 4 is subtitle and 5 is description, matching the CREATE column order.
        resource.title = cursor.getString(3) as String?

        resource.subtitle = cursor.getString(4) as String?

        resource.description = cursor.getString(5) as String?

        return resource
    }
    override fun setField(resource: ContactItemResponse, id: String?, value: Any?): Boolean {
    
        if ("title" == id) {
            resource.title = value as String?
            return true
        }
    
        if ("subtitle" == id) {
            resource.subtitle = value as String?
            return true
        }
    
        if ("description" == id) {
            resource.description = value as String?
            return true
        }
    
        if ("image" == id) {
            resource.image = value as Asset?
            return true
        }
    
        if ("links" == id) {
            // The cast is to a non-null list, matching the non-null property, so value must be a
            // List here; its element types are not checked.
            resource.links = value as List<Resource>
            return true
        }
    
        // Unknown ids return false without touching the resource.
        return false
    }
    init {
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("subtitle").setName("subtitle").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build())
        fields.add(FieldMeta.builder().setId("links").setName("links").setArrayType("com.contentful.vault.Resource").build())
    }
}
