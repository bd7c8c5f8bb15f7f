/*
 * Stores menu-item entries in one SQLite table per locale, whose only field column is title. page
 * is an ENTRY link and subMenuItems an array of Resource, and neither has a column. As a result,
 * fromCursor restores only the title, and setField assigns the other two.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

/**
 * Maps [MenuItemResponse] to and from its Contentful Vault database table.
 */
class `MenuItemResponse$$ModelHelper` : ModelHelper<MenuItemResponse>() {
    private val fields: MutableList<FieldMeta>

    init {
        this.fields = ArrayList()
        this.fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("page").setName("page").setLinkType("ENTRY").build())
        // Declared as an array of com.contentful.vault.Resource elements, the same element type
        // that the list cast in setField names.
        this.fields.add(FieldMeta.builder().setId("subMenuItems").setName("subMenuItems").setArrayType("com.contentful.vault.Resource").build())
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val statements = ArrayList<String>()
        for (locale in helper.locales) {
            statements.add("CREATE TABLE `entry_bwvuds1pdgvt\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT);")
        }
        return statements
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun getTableName(): String {
        return "entry_bwvuds1pdgvt"
    }

    /**
     * Reads title from index 3, the first column after the three fixed ones.
     */
    override fun fromCursor(cursor: Cursor): MenuItemResponse {
        val resource = MenuItemResponse()
        setContentType(resource, "menu-item")
        resource.title = cursor.getString(3)
        return resource
    }

    override fun setField(resource: MenuItemResponse, fieldName: String, arrayElementType: Any?): Boolean {
        if ("title" == fieldName) {
            resource.title = arrayElementType as String?
            return true
        }
        if ("page" == fieldName) {
            resource.page = arrayElementType as Resource?
            return true
        }
        if ("subMenuItems" == fieldName) {
            // At runtime the cast checks only that the value is a List, because element types are
            // erased. A list holding items that are not Resource is therefore not caught here.
            resource.subMenuItems = arrayElementType as List<Resource>?
            return true
        }
        return false
    }
}
