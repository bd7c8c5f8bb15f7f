/*
 * Maps accordion-item entries to SQLite for Vault and back. It registers three field descriptors,
 * builds one CREATE TABLE statement per locale, rebuilds an AccordionItemResponse from a cursor
 * row and assigns values by field id. Only title and body get columns; link is registered as an
 * ENTRY link with no column, so fromCursor never fills it and only setField can.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `AccordionItemResponse$$ModelHelper`: ModelHelper<AccordionItemResponse>() {

    /**
     * Declared above the init block because Kotlin runs property initialisers and init blocks in
     * source order; below init, the list would not exist yet when init adds to it.
     */
    private val fields = mutableListOf<FieldMeta>()


    override fun getTableName() = "entry_ywnjb3jkaw9ulwl0zw0"


    init {
        fields += FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("body").setName("body").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("link").setName("link").setLinkType("ENTRY").build()
    }


    override fun getFields() = fields

    /**
     * Each name is the base table name, a literal dollar sign, then the locale, so two locales
     * give two statements and an empty locale list gives none.
     */
    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `title` TEXT, `body` TEXT);"
    }

    override fun fromCursor(cursor: Cursor) = AccordionItemResponse().apply {
        setContentType(this, AccordionItemResponse.CONTENT_TYPE_ID)
        // Indices follow the CREATE statement: remote_id is 0, created_at 1, updated_at 2, so
        // title is 3 and body 4.
        title = cursor.getString(3)
        body = cursor.getString(4)
    }

    /**
     * Returns false for an unknown or null id without touching the instance; a value of the wrong
     * type makes its cast throw.
     */
    override fun setField(instance: AccordionItemResponse, fieldId: String?, value: Any?): Boolean { when (fieldId) {
        AccordionItemResponse.Fields.TITLE -> instance.title = value as String?
        AccordionItemResponse.Fields.BODY -> instance.body = value as String?
        AccordionItemResponse.Fields.LINK -> instance.link = value as Resource?
        else -> return false
    }; return true }

}
