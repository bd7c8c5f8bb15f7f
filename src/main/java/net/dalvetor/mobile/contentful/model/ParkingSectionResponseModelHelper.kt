/*
 * Moves ParkingSectionResponse entries between SQLite rows and objects. Each of the four
 * registered fields has an SQLite type, so each becomes a column, in init order, in the per-locale
 * tables that getCreateStatements builds. fromCursor reads the columns back by position and
 * decodes the rows BLOB through fieldFromBlob. setField assigns one field per call by id.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper
import java.util.ArrayList

class `ParkingSectionResponse$$ModelHelper` : ModelHelper<ParkingSectionResponse>() {
    private val fields = mutableListOf<FieldMeta>()

    init {
        fields.add(FieldMeta.builder()
            .setId("name")
            .setName("name")
            .setSqliteType("TEXT")
            .build())
        // rows is an array of strings held in one BLOB column, and the array type names the
        // element class.
        fields.add(FieldMeta.builder()
            .setId("rows")
            .setName("rows")
            .setSqliteType("BLOB")
            .setArrayType("java.lang.String")
            .build())
        fields.add(FieldMeta.builder()
            .setId("campaignIdentifier")
            .setName("campaignIdentifier")
            .setSqliteType("TEXT")
            .build())
        fields.add(FieldMeta.builder()
            .setId("locationIdentifier")
            .setName("locationIdentifier")
            .setSqliteType("TEXT")
            .build())
    }

    override fun getTableName(): String {
        return "entry_cgfya2luz1nly3rpb24"
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val result = mutableListOf<String>()
        for (locale in helper.locales) {
            // Builds one table per locale, named after the table name, a dollar sign and the
            // locale. The four field columns follow remote_id, created_at and updated_at.
            result.add("CREATE TABLE `entry_cgfya2luz1nly3rpb24\$$locale` ("
                + "`remote_id` STRING NOT NULL UNIQUE, "
                + "`created_at` STRING NOT NULL, "
                + "`updated_at` STRING, "
                + "`name` TEXT, "
                + "`rows` BLOB, "
                + "`campaignIdentifier` TEXT, "
                + "`locationIdentifier` TEXT);")
        }
        return result
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): ParkingSectionResponse {
        val entry = ParkingSectionResponse()
        setContentType(entry, "parkingSection")
        // name is at position 3, the first column after the three bookkeeping columns.
        entry.name = cursor.getString(3)
        // Column 4 is read as an ArrayList and cast to List<String>?, so this relies on the stored
        // BLOB holding strings.
        entry.rows = this.fieldFromBlob(ArrayList::class.java, cursor, 4) as List<String>?
        entry.campaignIdentifier = cursor.getString(5)
        // The two identifiers sit at positions 5 and 6, so adding a column before them shifts both
        // indexes.
        entry.locationIdentifier = cursor.getString(6)
        return entry
    }

    override fun setField(entry: ParkingSectionResponse, fieldId: String, value: Any?): Boolean {
        if ("name" == fieldId) {
            entry.name = value as String?
            return true
        } else if ("rows" == fieldId) {
            // Expects a list of strings or null, and this cast does not check the element type.
            entry.rows = value as List<String>?
            return true
        } else if ("campaignIdentifier" == fieldId) {
            entry.campaignIdentifier = value as String?
            return true
        } else if ("locationIdentifier" == fieldId) {
            entry.locationIdentifier = value as String?
            return true
        }
        // An unmatched id returns false without changing the entry.
        return false
    }
}
