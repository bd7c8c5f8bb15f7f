/*
 * Collects date fields in mutable properties and hands them to a_2.a in build, which throws if any
 * field was never set.
 */
package gmtdate

import io.ktor.util.date.Month
import io.ktor.util.date.a_2

class GmtDateBuilder {

    var seconds: Int? = null

    var minutes: Int? = null

    var hours: Int? = null

    var dayOfMonth: Int? = null

    lateinit var month: Month

    var year: Int? = null

    fun build(): GMTDate {
        return a_2.a(seconds!!, minutes!!, hours!!, dayOfMonth!!, month, year!!)
    }
}
