/*
 * Persists "card-section" entries in one SQLite table per locale and rebuilds them. fromCursor
 * reads title as text and clickable as an integer, while setField assigns title, clickable or
 * items by id. Items is an array of links, so it has no column and is only set through setField.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `CardSectionResponse$$ModelHelper` : ModelHelper<CardSectionResponse>() {
    private val fields = ArrayList<FieldMeta>()
    override fun getFields(): MutableList<FieldMeta> {
        return fields
    }
    override fun getTableName(): String? {
        return "entry_y2fyzc1zzwn0aw9u"
    }
    override fun getCreateStatements(helper: SpaceHelper): List<String?> {
        val statements = ArrayList<String?>()
        for (locale in helper.locales) {
            // clickable is stored as BOOL, which fromCursor reads back with getInt.
            statements.add("CREATE TABLE `" + getTableName() + "$" + locale + "`" + " (" +
                    "`remote_id` STRING NOT NULL UNIQUE" + ", " +
                    "`created_at` STRING NOT NULL" + ", " +
                    "`updated_at` STRING" + ", " +
                    "`title` TEXT" + ", " +
                    "`clickable` BOOL" +");")
        }
        return statements
    }
    override fun fromCursor(cursor: Cursor): CardSectionResponse {
        val resource = CardSectionResponse()
        setContentType(resource, "card-section")

    
        resource.title = cursor.getString(3) as String?

        resource.clickable = 1 == cursor.getInt(4) as Int

        return resource
    }
    override fun setField(resource: CardSectionResponse, id: String?, value: Any?): Boolean {
    
        if ("title" == id) {
            resource.title = value as String?
            return true
        }
    
        if ("clickable" == id) {
            // Unlike fromCursor, this path leaves clickable null when value is null.
            resource.clickable = value as Boolean?
            return true
        }
    
        if ("items" == id) {
            resource.items = value as List<Resource>?
            return true
        }
    
        return false
    }
    init {
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("clickable").setName("clickable").setSqliteType("BOOL").build())
        fields.add(FieldMeta.builder().setId("items").setName("items").setArrayType("com.contentful.vault.Resource").build())
    }
}
