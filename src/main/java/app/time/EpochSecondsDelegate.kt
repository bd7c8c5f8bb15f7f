/*
 * Property delegate that calls the provider on every read and turns its epoch seconds into a Joda
 * DateTime in the given zone, or null when the provider gives null.
 */
package app.time

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.reflect.KProperty

class EpochSecondsDelegate(timeZone: DateTimeZone = EasternTime.zone, private val provider: () -> Long?) {
    /**
     * Only this value's zone carries over, since withMillis below replaces its instant.
     */
    private val baseDateTime = DateTime(timeZone)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): DateTime? {
        val epoch = provider.invoke()
        return if (epoch != null) {
            // Seconds times 1000 gives millis, e.g. 1700000000 becomes 1700000000000.
            baseDateTime.withMillis(epoch * 1000)
        } else null
    }
}
