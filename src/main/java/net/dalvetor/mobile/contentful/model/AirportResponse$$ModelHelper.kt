/*
 * Maps airport entries to per-locale SQLite tables. All four registered fields are TEXT columns,
 * so unlike the airline mapping, every field survives a round trip through the table. fromCursor
 * reads them by position, and setField assigns them by id.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `AirportResponse$$ModelHelper` : ModelHelper<AirportResponse>() {

    private val fields = mutableListOf<FieldMeta>()

    override fun getTableName() = "entry_ywlycg9yda"

    /**
     * City is registered before name, matching the column order, so index 5 is city and index 6 is
     * name.
     */
    init {
        fields += FieldMeta.builder().setId("iata").setName("iata").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("icao").setName("icao").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("city").setName("city").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("name").setName("name").setSqliteType("TEXT").build()
    }

    override fun getFields() = fields

    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `iata` TEXT, `icao` TEXT, `city` TEXT, `name` TEXT);"
    }

    override fun fromCursor(cursor: Cursor) = AirportResponse().apply {
        setContentType(this, AirportResponse.CONTENT_TYPE_ID)
        iata = cursor.getString(3)
        icao = cursor.getString(4)
        city = cursor.getString(5)
        name = cursor.getString(6)
    }

    /**
     * Any id outside the four returns false; a value that is not a String throws on the cast.
     */
    override fun setField(instance: AirportResponse, fieldId: String?, value: Any?): Boolean { when (fieldId) {
        AirportResponse.Fields.IATA -> instance.iata = value as String?
        AirportResponse.Fields.ICAO -> instance.icao = value as String?
        AirportResponse.Fields.CITY -> instance.city = value as String?
        AirportResponse.Fields.NAME -> instance.name = value as String?
        else -> return false
    }; return true }
}
