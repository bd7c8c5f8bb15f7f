/*
 * Converts ParkingLevelResponse entries between SQLite rows and objects. init lists four fields,
 * and getCreateStatements turns the three TEXT ones into columns of one table per locale.
 * fromCursor reads those three back by position, and setField handles all four by id, including
 * the sections array, which has no column.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `ParkingLevelResponse$$ModelHelper` : ModelHelper<ParkingLevelResponse>() {
    private val fields = mutableListOf<FieldMeta>()

    init {
        fields.add(FieldMeta.builder()
            .setId("description")
            .setName("description")
            .setSqliteType("TEXT")
            .build())
        fields.add(FieldMeta.builder()
            .setId("displayName")
            .setName("displayName")
            .setSqliteType("TEXT")
            .build())
        fields.add(FieldMeta.builder()
            .setId("displayLevel")
            .setName("displayLevel")
            .setSqliteType("TEXT")
            .build())
        // No SQLite type is set, so sections is left out of both the CREATE statement and
        // fromCursor.
        fields.add(FieldMeta.builder()
            .setId("sections")
            .setName("sections")
            .setArrayType("com.contentful.vault.Resource")
            .build())
    }

    override fun getTableName(): String {
        return "entry_cgfya2luz0xldmvs"
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val result = mutableListOf<String>()
        for (locale in helper.locales) {
            // The field columns follow the init order here, and a list of n locales gives n
            // statements.
            result.add("CREATE TABLE `entry_cgfya2luz0xldmvs\$$locale` ("
                + "`remote_id` STRING NOT NULL UNIQUE, "
                + "`created_at` STRING NOT NULL, "
                + "`updated_at` STRING, "
                + "`description` TEXT, "
                + "`displayName` TEXT, "
                + "`displayLevel` TEXT);")
        }
        return result
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): ParkingLevelResponse {
        val entry = ParkingLevelResponse()
        setContentType(entry, "parkingLevel")
        // description, displayName and displayLevel sit at positions 3, 4 and 5 because remote_id,
        // created_at and updated_at take 0 to 2.
        entry.description = cursor.getString(3)
        entry.displayName = cursor.getString(4)
        entry.displayLevel = cursor.getString(5)
        return entry
    }

    override fun setField(entry: ParkingLevelResponse, fieldId: String, value: Any?): Boolean {
        if ("description" == fieldId) {
            entry.description = value as String?
            return true
        } else if ("displayName" == fieldId) {
            entry.displayName = value as String?
            return true
        } else if ("displayLevel" == fieldId) {
            entry.displayLevel = value as String?
            return true
        } else if ("sections" == fieldId) {
            // Uses the same Resource type that the field declares. A null value leaves sections
            // null, and the cast does not check the type of each element.
            entry.sections = value as List<com.contentful.vault.Resource>?
            return true
        }
        // Returning false tells the caller that the id matched none of the four fields.
        return false
    }
}
