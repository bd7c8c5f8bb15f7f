/*
 * Holds a named time span with value equality over all four fields, including the private id and
 * title, so two instances are equal only when every field matches.
 */
package net.dalvetor.mobile.domain.airportbusydates.model

import org.joda.time.DateTime

class AirportBusyDate(private val id: String, private val title: String, val startDate: DateTime, val endDate: DateTime) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AirportBusyDate) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Folds the fields with the usual multiplier of 31, in the same order that equals compares
        // them, so equal instances always get the same hash.
        result = 31 * result + title.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "AirportBusyDate(id=$id, title=$title, startDate=$startDate, endDate=$endDate)"
    }
}
