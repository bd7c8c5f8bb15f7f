package ke

import app.time.EasternTime
import org.joda.time.DateTime
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Reads an epoch-seconds timestamp as a DateTime in the airport's (Eastern) time zone; null without a timestamp.
 */
class DateTimeDelegate(private val timestamp: () -> Long?) : ReadOnlyProperty<Any?, DateTime?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): DateTime? =
        timestamp()?.let { DateTime(it * 1000, EasternTime.zone) }
}
