package app.ordering

import org.joda.time.DateTime

/**
 * The order of dated items in the app: the most recent first.
 */
object Ordering {
    fun compareDateTimes(first: DateTime, second: DateTime): Int = second.compareTo(first)
}
