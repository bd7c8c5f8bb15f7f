/*
 * Maps ParkingAreaResponse to per-locale SQLite tables and back. init registers five fields, but
 * only displayName, groupName and sortPriority carry an SQLite type and become columns in
 * getCreateStatements. fromCursor restores those three by position. icon and levels have no
 * column, and setField assigns them. The FieldMeta order puts icon and levels before sortPriority,
 * so the column indexes follow the CREATE statement and not this list.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

class `ParkingAreaResponse$$ModelHelper` : ModelHelper<ParkingAreaResponse>() {
    private val fields = mutableListOf<FieldMeta>()

    init {
        fields.add(FieldMeta.builder()
            .setId("displayName")
            .setName("displayName")
            .setSqliteType("TEXT")
            .build())
        fields.add(FieldMeta.builder()
            .setId("groupName")
            .setName("groupName")
            .setSqliteType("TEXT")
            .build())
        // This is an asset link with no SQLite type, so it gets no table column.
        fields.add(FieldMeta.builder()
            .setId("icon")
            .setName("icon")
            .setLinkType("ASSET")
            .build())
        // This is an array of resources, also without an SQLite type and so without a column.
        fields.add(FieldMeta.builder()
            .setId("levels")
            .setName("levels")
            .setArrayType("com.contentful.vault.Resource")
            .build())
        fields.add(FieldMeta.builder()
            .setId("sortPriority")
            .setName("sortPriority")
            .setSqliteType("INT")
            .build())
    }

    override fun getTableName(): String {
        return "entry_cgfya2luz0fyzwe"
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val result = mutableListOf<String>()
        for (locale in helper.locales) {
            // Each table has the three bookkeeping columns followed by displayName, groupName and
            // sortPriority, so two locales give two such statements.
            result.add("CREATE TABLE `entry_cgfya2luz0fyzwe\$$locale` ("
                + "`remote_id` STRING NOT NULL UNIQUE, "
                + "`created_at` STRING NOT NULL, "
                + "`updated_at` STRING, "
                + "`displayName` TEXT, "
                + "`groupName` TEXT, "
                + "`sortPriority` INT);")
        }
        return result
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun fromCursor(cursor: Cursor): ParkingAreaResponse {
        val entry = ParkingAreaResponse()
        setContentType(entry, "parkingArea")
        // displayName is at position 3 and groupName at 4, after remote_id, created_at and
        // updated_at.
        entry.displayName = cursor.getString(3)
        entry.groupName = cursor.getString(4)
        // A null column reads back as null, so an unset sortPriority stays null after a cursor read.
        entry.sortPriority = if (cursor.isNull(5)) null else cursor.getInt(5)
        return entry
    }

    override fun setField(entry: ParkingAreaResponse, fieldId: String, value: Any?): Boolean {
        if ("displayName" == fieldId) {
            entry.displayName = value as String?
            return true
        } else if ("groupName" == fieldId) {
            entry.groupName = value as String?
            return true
        } else if ("icon" == fieldId) {
            // icon and levels can be assigned here even though fromCursor leaves them null.
            entry.icon = value as Asset?
            return true
        } else if ("levels" == fieldId) {
            entry.levels = value as List<Resource>?
            return true
        } else if ("sortPriority" == fieldId) {
            // Accepts only an Int or null, so a Long or Double value makes the cast throw.
            entry.sortPriority = value as Int?
            return true
        }
        return false
    }
}
