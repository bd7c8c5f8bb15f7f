/*
 * Adds milliseconds to the timestamp and rebuilds the date through a_2.b.
 */
package gmtdate

import io.ktor.util.date.a_2

internal fun GMTDate.plusMillis(milliseconds: Long): GMTDate {
    return a_2.b(this.timestamp + milliseconds)
}
