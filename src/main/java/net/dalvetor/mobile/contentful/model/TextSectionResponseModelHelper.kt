/*
 * Maps text-section entries between Vault's SQLite storage and TextSectionResponse objects. The
 * field list built at construction describes the single body column. getCreateStatements makes one
 * table per locale from the base name that getTableName returns, while fromCursor and setField
 * fill body when rows are read or values are applied by field id.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

@Suppress("UNCHECKED_CAST")
class `TextSectionResponse$$ModelHelper` : ModelHelper<TextSectionResponse>() {

private val fieldList: MutableList<FieldMeta> = ArrayList()

    init {
        fieldList.add(FieldMeta.builder().setId("body")
.setName("body")
.setSqliteType("TEXT")
.build())
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
val statements:MutableList<String> = ArrayList()

        for (locale in helper.getLocales()) {
// A literal dollar sign joins the base name and the locale, so each locale gets its own table,
// with columns in the order remote_id, created_at, updated_at, body.
statements.add("CREATE TABLE `entry_dgv4dc1zzwn0aw9u$${locale}` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `body` TEXT);")
        }
return statements
    }

    override fun getFields(): List<FieldMeta> {
return this.fieldList
    }

    override fun getTableName(): String {
return "entry_dgv4dc1zzwn0aw9u"
    }

    override fun fromCursor(cursor: Cursor): TextSectionResponse {
val res:TextSectionResponse = TextSectionResponse()
        setContentType(res, "text-section")
// Index 3 is body only because of the column order in the create statement, so reordering those
// columns would read the wrong value.
res.body = cursor.getString(3)

        return res
    }

    override fun setField(dto: TextSectionResponse, id: String, value: Any?): Boolean {
        // Returns false for any other id so the caller sees the field was not handled, and the
        // cast throws if a non-null value is not a String.
        when (id) {
            "body" -> dto.body = (value) as String?
            else -> return false
        }

        return true
    }

}
