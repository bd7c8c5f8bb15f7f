/*
 * Holds a date split into fields plus its timestamp. compareTo looks only at the timestamp, so the
 * other fields never affect ordering.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import io.ktor.util.date.a_2

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {
    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)

    companion object {
        val EPOCH: GMTDate = a_2.b(0L)
    }
}
