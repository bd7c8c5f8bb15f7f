/*
 * Holds the America/New_York zone as both a Joda DateTimeZone and a kotlinx-datetime TimeZone.
 */
package app.time

import kotlinx.datetime.TimeZone
import org.joda.time.DateTimeZone

object EasternTime {
    val zone: DateTimeZone = DateTimeZone.forID("America/New_York")
    val kotlinZone: TimeZone = TimeZone.of("America/New_York")
}
