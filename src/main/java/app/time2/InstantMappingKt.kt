/*
 * Converts between java.time.Instant and kotlin.time.Instant by copying the epoch seconds and the
 * nanosecond part, so no precision is lost.
 */
package app.time2

import java.time.Instant as JavaInstant
import kotlin.time.Instant as KotlinInstant

fun KotlinInstant.toJavaInstant() = JavaInstant.ofEpochSecond(
    this.epochSeconds, this.nanosecondsOfSecond.toLong()
)

fun JavaInstant.toKotlinInstant() = KotlinInstant.fromEpochSeconds(
    this.epochSecond, nano
)
