/*
 * Persists "contact-section" entries in one SQLite table per locale and rebuilds them. fromCursor
 * reads title and imageOrientation from the row, and setField assigns title, items or
 * imageOrientation by id. Items, an array of links, has no column and reaches the object only
 * through setField.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `ContactSectionResponse$$ModelHelper` : ModelHelper<ContactSectionResponse>() {
    private val fields = ArrayList<FieldMeta>()
    override fun getFields(): MutableList<FieldMeta> {
        return fields
    }
    override fun getTableName(): String? {
        return "entry_y29udgfjdc1zzwn0aw9u"
    }
    override fun getCreateStatements(helper: SpaceHelper): List<String?> {
        val statements = ArrayList<String?>()
        for (locale in helper.locales) {
            // The columns title and then imageOrientation follow the three fixed ones; fromCursor
            // relies on this order.
            statements.add("CREATE TABLE `" + getTableName() + "$" + locale + "`" + " (" +
                    "`remote_id` STRING NOT NULL UNIQUE" + ", " +
                    "`created_at` STRING NOT NULL" + ", " +
                    "`updated_at` STRING" + ", " +
                    "`title` TEXT" + ", " +
                    "`imageOrientation` TEXT" +");")
        }
        return statements
    }
    override fun fromCursor(cursor: Cursor): ContactSectionResponse {
        val resource = ContactSectionResponse()
        setContentType(resource, "contact-section")

    
        // Index 3 is title and 4 is imageOrientation, the fourth and fifth columns in the CREATE
        // statement.
        resource.title = cursor.getString(3) as String?

        resource.imageOrientation = cursor.getString(4) as String?

        return resource
    }
    override fun setField(resource: ContactSectionResponse, id: String?, value: Any?): Boolean {
    
        if ("title" == id) {
            resource.title = value as String?
            return true
        }
    
        if ("items" == id) {
            resource.items = value as List<Resource>?
            return true
        }
    
        if ("imageOrientation" == id) {
            resource.imageOrientation = value as String?
            return true
        }
    
        // Unknown ids return false, and the resource is unchanged.
        return false
    }
    init {
        // The order here differs from the column order; fromCursor follows the CREATE order, not
        // this list.
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("items").setName("items").setArrayType("com.contentful.vault.Resource").build())
        fields.add(FieldMeta.builder().setId("imageOrientation").setName("imageOrientation").setSqliteType("TEXT").build())
    }
}
