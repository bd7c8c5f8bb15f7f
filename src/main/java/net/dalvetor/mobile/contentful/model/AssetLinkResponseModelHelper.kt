/*
 * Stores "asset-link" entries as local SQLite rows and rebuilds them. getCreateStatements makes
 * one table per locale, fromCursor reads a row's text columns back into an AssetLinkResponse, and
 * setField assigns any field by id. Asset and icon are links, so they have no column and reach the
 * object only through setField.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `AssetLinkResponse$$ModelHelper` : ModelHelper<AssetLinkResponse>() {
    /**
     * Filled once in init; getFields returns this same mutable list, not a copy, so a caller's
     * changes alter the metadata for every later use.
     */
    private val fields = ArrayList<FieldMeta>()
    override fun getFields(): MutableList<FieldMeta> {
        return fields
    }
    override fun getTableName(): String? {
        return "entry_yxnzzxqtbgluaw"
    }
    override fun getCreateStatements(helper: SpaceHelper): List<String?> {
        val statements = ArrayList<String?>()
        for (locale in helper.locales) {
            // Each name is the table name, a '$' and the locale, so locales en-US and de give two
            // tables; only title and subtitle get columns.
            statements.add("CREATE TABLE `" + getTableName() + "$" + locale + "`" + " (" +
                    "`remote_id` STRING NOT NULL UNIQUE" + ", " +
                    "`created_at` STRING NOT NULL" + ", " +
                    "`updated_at` STRING" + ", " +
                    "`title` TEXT" + ", " +
                    "`subtitle` TEXT" +");")
        }
        return statements
    }
    override fun fromCursor(cursor: Cursor): AssetLinkResponse {
        val resource = AssetLinkResponse()
        setContentType(resource, "asset-link")

    
        // Indices follow the CREATE column order: 0 to 2 are remote_id, created_at and updated_at,
        // so title is 3 and subtitle is 4.
        resource.title = cursor.getString(3) as String?

        resource.subtitle = cursor.getString(4) as String?

        return resource
    }
    override fun setField(resource: AssetLinkResponse, id: String?, value: Any?): Boolean {
    
        if ("title" == id) {
            resource.title = value as String?
            return true
        }
    
        if ("subtitle" == id) {
            resource.subtitle = value as String?
            return true
        }
    
        if ("asset" == id) {
            resource.asset = value as Asset?
            return true
        }
    
        if ("icon" == id) {
            resource.icon = value as Asset?
            return true
        }
    
        // An id matching none of the four fields leaves the resource unchanged.
        return false
    }
    init {
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("subtitle").setName("subtitle").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("asset").setName("asset").setLinkType("ASSET").build())
        fields.add(FieldMeta.builder().setId("icon").setName("icon").setLinkType("ASSET").build())
    }
}
