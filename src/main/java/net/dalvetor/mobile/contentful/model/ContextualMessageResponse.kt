/*
 * Holds one contextualMessage3 entry: a title, a message and a link, plus the conditions stored
 * with them. Most values are kept as text, and the two time slot bounds are nullable integers. The
 * matching helper fills each @Field property from a database row or through setField, and the
 * Fields constants repeat the property names so code can refer to them by name.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * This content type id must match the one the helper passes to setContentType in fromCursor.
 */
@ContentType("contextualMessage3")
class ContextualMessageResponse : Resource() {
    @Field
    @JvmField
    var contextDescription: String? = null

    @Field
    @JvmField
    var isFlightTracked: String? = null

    @Field
    @JvmField
    var isTerminalCFlightTracked: String? = null

    @Field
    @JvmField
    var gateKnown: String? = null

    @Field
    @JvmField
    var airportBusy: String? = null

    @Field
    @JvmField
    var userLocation: String? = null

    @Field
    @JvmField
    var timeSlotEnd: Int? = null

    @Field
    @JvmField
    var timeSlotStart: Int? = null

    @Field
    @JvmField
    var flightCancelled: String? = null

    @Field
    @JvmField
    var link: String? = null

    @Field
    @JvmField
    var message: String? = null

    @Field
    @JvmField
    var title: String? = null

    /**
     * Each constant must equal its property name and the column name in the helper's CREATE TABLE
     * statement, or lookups by name will miss.
     */
    class Fields : BaseFields() {
        companion object {
            const val CONTEXT_DESCRIPTION = "contextDescription"
            const val IS_FLIGHT_TRACKED = "isFlightTracked"
            const val IS_TERMINAL_C_FLIGHT_TRACKED = "isTerminalCFlightTracked"
            const val GATE_KNOWN = "gateKnown"
            const val AIRPORT_BUSY = "airportBusy"
            const val USER_LOCATION = "userLocation"
            const val TIME_SLOT_END = "timeSlotEnd"
            const val TIME_SLOT_START = "timeSlotStart"
            const val FLIGHT_CANCELLED = "flightCancelled"
            const val LINK = "link"
            const val MESSAGE = "message"
            const val TITLE = "title"
        }
    }
}
