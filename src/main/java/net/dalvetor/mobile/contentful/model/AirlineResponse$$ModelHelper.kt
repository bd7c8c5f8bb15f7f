/*
 * Maps airline entries to per-locale SQLite tables and back. Ten field descriptors are registered:
 * seven text fields get columns, while logo, squareLogo and photo are ASSET links without columns.
 * fromCursor reads the seven text columns by position into a new AirlineResponse. setField assigns
 * any of the ten by id and is the only path here that fills the three images.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `AirlineResponse$$ModelHelper` : ModelHelper<AirlineResponse>() {

    private val fields = mutableListOf<FieldMeta>()

    override fun getTableName() = "entry_ywlybgluzq"

    /**
     * The order of this list does not drive cursor indices: logo is fourth here but has no column,
     * and the indices come from the CREATE statement.
     */
    init {
        fields += FieldMeta.builder().setId("iata").setName("iata").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("icao").setName("icao").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("name").setName("name").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("logo").setName("logo").setLinkType("ASSET").build()
        fields += FieldMeta.builder().setId("squareLogo").setName("squareLogo").setLinkType("ASSET").build()
        fields += FieldMeta.builder().setId("photo").setName("photo").setLinkType("ASSET").build()
        fields += FieldMeta.builder().setId("phoneNumber").setName("phoneNumber").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("website").setName("website").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("checkinPage").setName("checkinPage").setSqliteType("TEXT").build()
        fields += FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build()
    }

    override fun getFields() = fields

    /**
     * This column order fixes the indices used in fromCursor, so adding or reordering a text
     * column means shifting every later getString index.
     */
    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `iata` TEXT, `icao` TEXT, `name` TEXT, `phoneNumber` TEXT, `website` TEXT, `checkinPage` TEXT, `description` TEXT);"
    }

    override fun fromCursor(cursor: Cursor) = AirlineResponse().apply {
        setContentType(this, AirlineResponse.CONTENT_TYPE_ID)
        // With remote_id, created_at and updated_at at 0 to 2, iata sits at 3 and description at
        // 9, the tenth and last column.
        iata = cursor.getString(3)
        icao = cursor.getString(4)
        name = cursor.getString(5)
        phoneNumber = cursor.getString(6)
        website = cursor.getString(7)
        checkinPage = cursor.getString(8)
        description = cursor.getString(9)
    }

    /**
     * Each branch casts to the property's type, so a String passed for logo throws
     * ClassCastException; unknown ids return false and change nothing.
     */
    override fun setField(instance: AirlineResponse, fieldId: String?, value: Any?): Boolean { when (fieldId) {
        AirlineResponse.Fields.IATA -> instance.iata = value as String?
        AirlineResponse.Fields.ICAO -> instance.icao = value as String?
        AirlineResponse.Fields.NAME -> instance.name = value as String?
        AirlineResponse.Fields.LOGO -> instance.logo = value as Asset?
        AirlineResponse.Fields.SQUARE_LOGO -> instance.squareLogo = value as Asset?
        AirlineResponse.Fields.PHOTO -> instance.photo = value as Asset?
        AirlineResponse.Fields.PHONE_NUMBER -> instance.phoneNumber = value as String?
        AirlineResponse.Fields.WEBSITE -> instance.website = value as String?
        AirlineResponse.Fields.CHECKIN_PAGE -> instance.checkinPage = value as String?
        AirlineResponse.Fields.DESCRIPTION -> instance.description = value as String?
        else -> return false
    }; return true }
}
