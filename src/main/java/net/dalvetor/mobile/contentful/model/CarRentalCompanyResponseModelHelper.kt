/*
 * Maps CarRentalCompanyResponse to and from SQLite in the same way as the other model helpers.
 * There are eight fields, but only the five text fields have columns and are read back by
 * fromCursor. The three asset fields are described by link type and are set only through setField.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.Asset
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

class `CarRentalCompanyResponse$$ModelHelper` : ModelHelper<CarRentalCompanyResponse>() {

    /**
     * Declared in field order, which is not the column order: the asset fields sit between
     * category and phoneNumber here but have no column.
     */
    private val fields = mutableListOf(
        FieldMeta.builder().setId("name").setName("name").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("category").setName("category").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("image").setName("image").setLinkType("ASSET").build(),
        FieldMeta.builder().setId("logo").setName("logo").setLinkType("ASSET").build(),
        FieldMeta.builder().setId("squareLogo").setName("squareLogo").setLinkType("ASSET").build(),
        FieldMeta.builder().setId("phoneNumber").setName("phoneNumber").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("website").setName("website").setSqliteType("TEXT").build(),
        FieldMeta.builder().setId("description").setName("description").setSqliteType("TEXT").build()
    )

    override fun getTableName() = "entry_y2fyx3jlbnrhba"

    /**
     * Returns the mutable list itself, not a copy.
     */
    override fun getFields() = fields

    /**
     * After the three base columns come name, category, phoneNumber, website, description, at
     * indexes 3 to 7; the asset fields image, logo and squareLogo get no column.
     */
    override fun getCreateStatements(helper: SpaceHelper) = helper.locales.map {
        "CREATE TABLE `${tableName}$$it` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `name` TEXT, `category` TEXT, `phoneNumber` TEXT, `website` TEXT, `description` TEXT);"
    }

    /**
     * Reads indexes 3 to 7 to match the CREATE statement; image, logo and squareLogo stay null on
     * objects built here.
     */
    override fun fromCursor(cursor: Cursor) = CarRentalCompanyResponse().apply {
        // This literal must equal the @ContentType value on CarRentalCompanyResponse.
        setContentType(this, "car_rental")
        name = cursor.getString(3)
        category = cursor.getString(4)
        // Index 5 is phoneNumber, not image, because the asset fields have no columns.
        phoneNumber = cursor.getString(5)
        website = cursor.getString(6)
        description = cursor.getString(7)
    }

    /**
     * Returns false for an unknown id; a value of the wrong type throws from the cast, and null is
     * accepted for every field.
     */
    override fun setField(instance: CarRentalCompanyResponse, fieldId: String?, value: Any?): Boolean {
        // These literals must match the ids set in fields above, or that field is reported as
        // unknown.
        when (fieldId) {
            "name" -> instance.name = value as String?
            "category" -> instance.category = value as String?
            "image" -> instance.image = value as Asset?
            "logo" -> instance.logo = value as Asset?
            "squareLogo" -> instance.squareLogo = value as Asset?
            "phoneNumber" -> instance.phoneNumber = value as String?
            "website" -> instance.website = value as String?
            "description" -> instance.description = value as String?
            else -> return false
        }
        // Reached only after one of the branches has assigned a field.
        return true
    }
}
