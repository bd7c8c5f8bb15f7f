/*
 * Stores contextualMessage3 entries in SQLite. getCreateStatements builds one table per locale,
 * and every one of the twelve fields gets its own column. fromCursor turns a row back into a
 * ContextualMessageResponse by column position, and setField assigns a single value by field name.
 * The column order in the CREATE statement, the cursor indices in fromCursor and the names in
 * setField must change together, or values shift or are dropped.
 */
package net.dalvetor.mobile.contentful.model

import android.database.Cursor
import com.contentful.vault.FieldMeta
import com.contentful.vault.ModelHelper
import com.contentful.vault.SpaceHelper

/**
 * Maps [ContextualMessageResponse] to and from its Contentful Vault database table.
 */
class `ContextualMessageResponse$$ModelHelper` : ModelHelper<ContextualMessageResponse>() {
    /**
     * Built once in init and returned as is by getFields. Its order follows the table columns that
     * come after the three fixed ones.
     */
    private val fields: MutableList<FieldMeta>

    init {
        this.fields = ArrayList()
        this.fields.add(FieldMeta.builder().setId("contextDescription").setName("contextDescription").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("isFlightTracked").setName("isFlightTracked").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("isTerminalCFlightTracked").setName("isTerminalCFlightTracked").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("gateKnown").setName("gateKnown").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("airportBusy").setName("airportBusy").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("userLocation").setName("userLocation").setSqliteType("TEXT").build())
        // The two time slot bounds are the only INT fields here; every other field is TEXT.
        this.fields.add(FieldMeta.builder().setId("timeSlotEnd").setName("timeSlotEnd").setSqliteType("INT").build())
        this.fields.add(FieldMeta.builder().setId("timeSlotStart").setName("timeSlotStart").setSqliteType("INT").build())
        this.fields.add(FieldMeta.builder().setId("flightCancelled").setName("flightCancelled").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("link").setName("link").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("message").setName("message").setSqliteType("TEXT").build())
        this.fields.add(FieldMeta.builder().setId("title").setName("title").setSqliteType("TEXT").build())
    }

    override fun getCreateStatements(helper: SpaceHelper): List<String> {
        val statements = ArrayList<String>()
        // Builds one table per locale, named from the table name plus "$" and the locale. With the
        // locales en and de this yields two statements, and an empty locale list yields none.
        for (locale in helper.locales) {
            // Because remote_id is UNIQUE, one locale table can't hold two rows with the same
            // remote id. The three fixed columns take positions 0 to 2, ahead of the field
            // columns.
            statements.add("CREATE TABLE `entry_y29udgv4dhvhbe1lc3nhz2uz\$" + locale + "` (`remote_id` STRING NOT NULL UNIQUE, `created_at` STRING NOT NULL, `updated_at` STRING, `contextDescription` TEXT, `isFlightTracked` TEXT, `isTerminalCFlightTracked` TEXT, `gateKnown` TEXT, `airportBusy` TEXT, `userLocation` TEXT, `timeSlotEnd` INT, `timeSlotStart` INT, `flightCancelled` TEXT, `link` TEXT, `message` TEXT, `title` TEXT);")
        }
        return statements
    }

    override fun getFields(): List<FieldMeta> {
        return fields
    }

    override fun getTableName(): String {
        return "entry_y29udgv4dhvhbe1lc3nhz2uz"
    }

    /**
     * Reads by position, so it depends on the cursor returning the columns in table order. Index 3
     * is the first field because 0 to 2 hold remote_id, created_at and updated_at.
     */
    override fun fromCursor(cursor: Cursor): ContextualMessageResponse {
        val resource = ContextualMessageResponse()
        // Uses the same id as the @ContentType annotation on the class.
        setContentType(resource, "contextualMessage3")
        resource.contextDescription = cursor.getString(3)
        resource.isFlightTracked = cursor.getString(4)
        resource.isTerminalCFlightTracked = cursor.getString(5)
        resource.gateKnown = cursor.getString(6)
        resource.airportBusy = cursor.getString(7)
        resource.userLocation = cursor.getString(8)
        // getInt returns a primitive, so a NULL column is checked first to keep these two fields
        // null when no value was stored.
        resource.timeSlotEnd = if (cursor.isNull(9)) null else cursor.getInt(9)
        resource.timeSlotStart = if (cursor.isNull(10)) null else cursor.getInt(10)
        resource.flightCancelled = cursor.getString(11)
        resource.link = cursor.getString(12)
        resource.message = cursor.getString(13)
        resource.title = cursor.getString(14)
        return resource
    }

    /**
     * Compares fieldName with each field id in turn and casts the value to that property's type.
     * An unknown name returns false and leaves the resource untouched. A null value sets the
     * property to null, and a value of another class throws ClassCastException; for example, an
     * Integer passed for title.
     */
    override fun setField(resource: ContextualMessageResponse, fieldName: String, arrayElementType: Any?): Boolean {
        if ("contextDescription" == fieldName) {
            resource.contextDescription = arrayElementType as String?
            return true
        }
        if ("isFlightTracked" == fieldName) {
            resource.isFlightTracked = arrayElementType as String?
            return true
        }
        if ("isTerminalCFlightTracked" == fieldName) {
            resource.isTerminalCFlightTracked = arrayElementType as String?
            return true
        }
        if ("gateKnown" == fieldName) {
            resource.gateKnown = arrayElementType as String?
            return true
        }
        if ("airportBusy" == fieldName) {
            resource.airportBusy = arrayElementType as String?
            return true
        }
        if ("userLocation" == fieldName) {
            resource.userLocation = arrayElementType as String?
            return true
        }
        // These two branches are the only ones that expect an Int, so a number boxed as another
        // type, such as Long, fails the cast.
        if ("timeSlotEnd" == fieldName) {
            resource.timeSlotEnd = arrayElementType as Int?
            return true
        }
        if ("timeSlotStart" == fieldName) {
            resource.timeSlotStart = arrayElementType as Int?
            return true
        }
        if ("flightCancelled" == fieldName) {
            resource.flightCancelled = arrayElementType as String?
            return true
        }
        if ("link" == fieldName) {
            resource.link = arrayElementType as String?
            return true
        }
        if ("message" == fieldName) {
            resource.message = arrayElementType as String?
            return true
        }
        if ("title" == fieldName) {
            resource.title = arrayElementType as String?
            return true
        }
        return false
    }
}
