/*
 * Holds a news item in mutable fields, with a read-only DateTime derived from publishedTimestamp
 * through EpochSecondsDelegate.
 */
package net.dalvetor.mobile.presentation.news.model

import app.time.EpochSecondsDelegate
import org.joda.time.DateTime

class News {
    var id: String = ""

    var title: String? = null
    var language: String = ""
    var excerpt: String? = null
    var body: String? = null

    var publishedTimestamp: Long = 0

    /**
     * This is nullable even though it defaults to false, so readers must handle null.
     */
    var pushNotification: Boolean? = false
    var type: String? = null

    val timestampDateTime: DateTime? by EpochSecondsDelegate { publishedTimestamp }
}
