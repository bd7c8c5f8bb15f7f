/*
 * Persists "page" entries in one SQLite table per locale and rebuilds them. fromCursor reads id,
 * title, parentTitle and slug, and setField assigns any of the seven fields by id. The parent link
 * and the sections and headerImages arrays have no column, so a page read from a row alone has
 * parent null and both lists empty until setField fills them.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `ContentPageResponse$$ModelHelper` : ModelHelper<ContentPageResponse>() {
    private val fields = ArrayList<FieldMeta>()
    override fun getFields(): MutableList<FieldMeta> {
        return fields
    }
    override fun getTableName(): String? {
        return "entry_cgfnzq"
    }
    override fun getCreateStatements(helper: SpaceHelper): List<String?> {
        val statements = ArrayList<String?>()
        for (locale in helper.locales) {
            // Columns after the three fixed ones run id, title, parentTitle, slug, and fromCursor
            // reads them at indices 3 to 6.
            statements.add("CREATE TABLE `" + getTableName() + "$" + locale + "`" + " (" +
                    "`remote_id` STRING NOT NULL UNIQUE" + ", " +
                    "`created_at` STRING NOT NULL" + ", " +
                    "`updated_at` STRING" + ", " +
                    "`id` TEXT" + ", " +
                    "`title` TEXT" + ", " +
                    "`parentTitle` TEXT" + ", " +
                    "`slug` TEXT" +");")
        }
        return statements
    }
    override fun fromCursor(cursor: Cursor): ContentPageResponse {
        val resource = ContentPageResponse()
        setContentType(resource, "page")

    
        // This id is the entry's own text field, stored in column 3, and is separate from
        // remote_id in column 0.
        resource.id = cursor.getString(3) as String?

        resource.title = cursor.getString(4) as String?

        resource.parentTitle = cursor.getString(5) as String?

        resource.slug = cursor.getString(6) as String?

        return resource
    }
    /**
     * Here the parameter id is the name of the field being set; the first branch sets the page's
     * own id field when that name is "id".
     */
    override fun setField(resource: ContentPageResponse, id: String?, value: Any?): Boolean {
    
        if ("id" == id) {
            resource.id = value as String?
            return true
        }
    
        if ("title" == id) {
            resource.title = value as String?
            return true
        }
    
        if ("parent" == id) {
            resource.parent = value as Resource?
            return true
        }
    
        if ("parentTitle" == id) {
            resource.parentTitle = value as String?
            return true
        }
    
        if ("slug" == id) {
            resource.slug = value as String?
            return true
        }
    
        if ("sections" == id) {
            // These casts are to non-null lists, matching the non-null properties, so value must
            // be a List; element types are not checked.
            resource.sections = value as List<Resource>
            return true
        }
    
        if ("headerImages" == id) {
            resource.headerImages = value as List<Asset>
            return true
        }
    
        // Unknown ids return false and leave the page unchanged.
        return false
    }
    init {
        fields.add(FieldMeta.builder().setId("id").setName("id").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
        // This links to an entry, unlike the asset links in the other models, and no column is
        // made for it.
        fields.add(FieldMeta.builder().setId("parent").setName("parent").setLinkType("ENTRY").build())
        fields.add(FieldMeta.builder().setId("parentTitle").setName("parentTitle").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("slug").setName("slug").setSqliteType("TEXT").build())
        fields.add(FieldMeta.builder().setId("sections").setName("sections").setArrayType("com.contentful.vault.Resource").build())
        fields.add(FieldMeta.builder().setId("headerImages").setName("headerImages").setArrayType("com.contentful.vault.Asset").build())
    }
}
