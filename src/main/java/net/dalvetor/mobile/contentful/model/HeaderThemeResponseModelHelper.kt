/*
 * Stores header_theme entries in one SQLite table per locale, with three field columns: name,
 * textStyle and active. The five images are declared as ASSET links with no column, so fromCursor
 * leaves them null and only setField assigns them. fromCursor reads by position, so the column
 * order in getCreateStatements and the indices 3 to 5 must change together.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

/**
 * Maps [HeaderThemeResponse] to and from its Contentful Vault database table.
 */
class `HeaderThemeResponse$$ModelHelper` : ModelHelper<HeaderThemeResponse>() {
    /**
     * Keeps the declared field order, with the link fields mixed in. This differs from the column
     * order, which lists only the three typed fields.
     */
    private val fields: MutableList<FieldMeta>

    init {
        this.fields = ArrayList()
        this.fields.add(FieldMeta.builder().setId("name").setName("name").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("homeImage").setName("homeImage").setLinkType("ASSET").build())
        this.fields.add(FieldMeta.builder().setId("toFromImage").setName("toFromImage").setLinkType("ASSET").build())
        this.fields.add(FieldMeta.builder().setId("airportInfoImage").setName("airportInfoImage").setLinkType("ASSET").build())
        this.fields.add(FieldMeta.builder().setId("whereIsImage").setName("whereIsImage").setLinkType("ASSET").build())
        this.fields.add(FieldMeta.builder().setId("moreImage").setName("moreImage").setLinkType("ASSET").build())
        this.fields.add(FieldMeta.builder().setId("textStyle").setName("textStyle").setSqliteType("TEXT").build())
        // Declared as a BOOL column; fromCursor reads it back with getInt and compares it with 1.
        this.fields.add(FieldMeta.builder().setId("active").setName("active").setSqliteType("BOOL").build())
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val statements = ArrayList<String>()
        for (locale in helper.locales) {
            statements.add("CREATE TABLE `entry_agvhzgvyx3rozw1l\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `name` TEXT, `textStyle` TEXT, `active` BOOL);")
        }
        return statements
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun getTableName(): String {
        return "entry_agvhzgvyx3rozw1l"
    }

    /**
     * Reads name at index 3, textStyle at 4 and active at 5, the positions the CREATE statement
     * gives them after the three fixed columns.
     */
    override fun fromCursor(cursor: Cursor): HeaderThemeResponse {
        val resource = HeaderThemeResponse()
        setContentType(resource, "header_theme")
        resource.name = cursor.getString(3)
        resource.textStyle = cursor.getString(4)
        // Compares the stored integer with 1, so 1 gives true and 0 or any other number gives
        // false. This result is a plain Boolean, never null.
        resource.active = Integer.valueOf(1) == cursor.getInt(5)
        return resource
    }

    /**
     * Assigns by field id with a nullable cast to the property type and returns false for an
     * unknown name. Within this helper, the image branches are the only way the five assets get
     * set.
     */
    override fun setField(resource: HeaderThemeResponse, fieldName: String, arrayElementType: Any?): Boolean {
        if ("name" == fieldName) {
            resource.name = arrayElementType as String?
            return true
        }
        if ("homeImage" == fieldName) {
            resource.homeImage = arrayElementType as Asset?
            return true
        }
        if ("toFromImage" == fieldName) {
            resource.toFromImage = arrayElementType as Asset?
            return true
        }
        if ("airportInfoImage" == fieldName) {
            resource.airportInfoImage = arrayElementType as Asset?
            return true
        }
        if ("whereIsImage" == fieldName) {
            resource.whereIsImage = arrayElementType as Asset?
            return true
        }
        if ("moreImage" == fieldName) {
            resource.moreImage = arrayElementType as Asset?
            return true
        }
        if ("textStyle" == fieldName) {
            resource.textStyle = arrayElementType as String?
            return true
        }
        if ("active" == fieldName) {
            resource.active = arrayElementType as Boolean?
            return true
        }
        return false
    }
}
