/*
 * Persists "call-to-action-section" entries in per-locale SQLite tables and rebuilds them.
 * getCreateStatements defines the tables, fromCursor copies the four text columns into a new
 * CallToActionSectionResponse, and setField assigns a value by field id. The links list has no
 * column; init describes it as an array of Resource, and it reaches the object only through
 * setField.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `CallToActionSectionResponse$$ModelHelper` : ModelHelper<CallToActionSectionResponse>() {
    private val fields = ArrayList<FieldMeta>()
    override fun getFields(): MutableList<FieldMeta> {
        return fields
    }
    override fun getTableName(): String? {
        return "entry_y2fsbc10by1hy3rpb24tc2vjdglvbg"
    }
    override fun getCreateStatements(helper: SpaceHelper): List<String?> {
        val statements = ArrayList<String?>()
        for (locale in helper.locales) {
            // Columns after the three fixed ones run title, subtitle, description, theme, which is
            // the order fromCursor reads by index.
            statements.add("CREATE TABLE `" + getTableName() + "$" + locale + "`" + " (" +
                    "`remote_id` STRING NOT NULL UNIQUE" + ", " +
                    "`created_at` STRING NOT NULL" + ", " +
                    "`updated_at` STRING" + ", " +
                    "`title` TEXT" + ", " +
                    "`subtitle` TEXT" + ", " +
                    "`description` TEXT" + ", " +
                    "`theme` TEXT" +");")
        }
        return statements
    }
    override fun fromCursor(cursor: Cursor): CallToActionSectionResponse {
        val resource = CallToActionSectionResponse()
        setContentType(resource, "call-to-action-section")

    
        // Index 3 is the first column after remote_id, created_at and updated_at, so title is 3
        // and theme, the last, is 6.
        resource.title = cursor.getString(3) as String?

        resource.subtitle = cursor.getString(4) as String?

        resource.description = cursor.getString(5) as String?

        resource.theme = cursor.getString(6) as String?

        return resource
    }
    override fun setField(resource: CallToActionSectionResponse, id: String?, value: Any?): Boolean {
    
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
    
        if ("links" == id) {
            // The cast checks only that value is a List or null; the element types are not
            // verified here.
            resource.links = value as List<Resource>?
            return true
        }
    
        if ("theme" == id) {
            resource.theme = value as String?
            return true
        }
    
        // Unknown ids return false and leave the resource untouched.
        return false
    }
    init {
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("subtitle").setName("subtitle").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build())
        // An array field has no SQLite type, so getCreateStatements gives it no column.
        fields.add(FieldMeta.builder().setId("links").setName("links").setArrayType("com.contentful.vault.Resource").build())
        fields.add(FieldMeta.builder().setId("theme").setName("theme").setSqliteType("TEXT").build())
    }
}
