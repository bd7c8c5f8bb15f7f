/*
 * Turns Contentful news alert responses into domain NewsAlert values. Each response's display-on
 * labels become NewsAlertDisplayOn values, and its updatedAt string is parsed as an ISO date-time
 * in Eastern time.
 */
package app.newsalert

import app.time.EasternTime
import net.dalvetor.mobile.contentful.model.NewsAlertResponse
import net.dalvetor.mobile.domain.newsalert.model.NewsAlert
import net.dalvetor.mobile.domain.newsalert.model.NewsAlertDisplayOn
import org.joda.time.format.ISODateTimeFormat

class NewsAlertMapper {
    private fun parseDisplayOn(displayOn: String): NewsAlertDisplayOn {
        // Matching is exact and case-sensitive. Any other label maps to Unknown instead of
        // failing.
        return when (displayOn) {
            "MCO passengers" -> NewsAlertDisplayOn.McoPassengers
            "Business" -> NewsAlertDisplayOn.Business
            "ORL" -> NewsAlertDisplayOn.ORL
            "MCO Cares" -> NewsAlertDisplayOn.McoCares
            else -> NewsAlertDisplayOn.Unknown
        }
    }

    /**
     * Gets the distinct JVM name parseDisplayOnList.
     */
    @JvmName("parseDisplayOnList")
    private fun parseDisplayOn(displayOn: List<String>): List<NewsAlertDisplayOn> {
        // Labels keep their order, and duplicate labels give duplicate values.
        return displayOn.map { parseDisplayOn(it) }
    }

    /**
     * The later withZone call sets the result's zone, so the parsed instant is expressed in
     * EasternTime.zone whatever offset the string carried.
     */
    private fun NewsAlertResponse.toNewsAlert(): NewsAlert {
        // A malformed updatedAt throws IllegalArgumentException, which fails the whole list
        // mapping.
        return NewsAlert(
            title = title,
            displayOn = parseDisplayOn(displayOn),
            link = link,
            updatedAt = ISODateTimeFormat.dateTimeParser().withOffsetParsed().withZone(EasternTime.zone)
                .parseDateTime(updatedAt())
        )
    }

    fun toNewsAlerts(response: List<NewsAlertResponse>): List<NewsAlert> {
        // Keeps the response order; an empty list gives an empty list.
        return response.map { it.toNewsAlert() }
    }

    companion object
}
