/*
 * Maps accordion-section entries to per-locale SQLite tables. Title gets a TEXT column, while
 * items is registered as an array of Resource with no column. fromCursor therefore restores only
 * the title and leaves items at its empty-list default; setField is where both can be set.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `AccordionSectionResponse$$ModelHelper` : ModelHelper<AccordionSectionResponse>() {

    private val fields = mutableListOf<FieldMeta>()

    override fun getTableName() = "entry_ywnjb3jkaw9ulxnly3rpb24"

    init {
        fields += FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("items").setName("items").setArrayType("com.contentful.vault.Resource").build()
    }

    override fun getFields() = fields

    /**
     * Only title follows the three bookkeeping columns, so each row has four columns, indices 0 to
     * 3.
     */
    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT);"
    }

    override fun fromCursor(cursor: Cursor) = AccordionSectionResponse().apply {
        setContentType(this, AccordionSectionResponse.CONTENT_TYPE_ID)
        title = cursor.getString(3)
    }

    override fun setField(instance: AccordionSectionResponse, fieldId: String?, value: Any?): Boolean { when (fieldId) {
        AccordionSectionResponse.Fields.TITLE -> instance.title = value as String?
        AccordionSectionResponse.Fields.ITEMS -> instance.items = value as List<@JvmSuppressWildcards Resource>
        else -> return false
    }; return true }
}
