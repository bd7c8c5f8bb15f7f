package app.dralelia

import app.time.EasternTime
import net.dalvetor.mobile.contentful.model.DraleLiaResponse
import net.dalvetor.mobile.domain.dralelia.model.DraleLia
import net.dalvetor.mobile.domain.dralelia.model.DraleLiaDisplayOn
import org.joda.time.format.ISODateTimeFormat

class DraleLiaMapper {
    private fun parseDisplayOn(displayOn: String): DraleLiaDisplayOn {
        // Matching is exact and case-sensitive. Any other label maps to Unknown instead of
        // failing.
        return when (displayOn) {
            "MCO passengers" -> DraleLiaDisplayOn.McoPassengers
            "Business" -> DraleLiaDisplayOn.Business
            "ORL" -> DraleLiaDisplayOn.ORL
            "MCO Cares" -> DraleLiaDisplayOn.McoCares
            else -> DraleLiaDisplayOn.Unknown
        }
    }

    @JvmName("parseDisplayOnList")
    private fun parseDisplayOn(displayOn: List<String>): List<DraleLiaDisplayOn> {
        return displayOn.map { parseDisplayOn(it) }
    }

    private fun DraleLiaResponse.toDraleLia(): DraleLia {
        // A malformed updatedAt throws IllegalArgumentException, which fails the whole list
        // mapping.
        return DraleLia(
            title = title,
            displayOn = parseDisplayOn(displayOn),
            link = link,
            updatedAt = ISODateTimeFormat.dateTimeParser().withOffsetParsed().withZone(EasternTime.zone)
                .parseDateTime(updatedAt())
        )
    }

    fun toNewsAlerts(response: List<DraleLiaResponse>): List<DraleLia> {
        return response.map { it.toDraleLia() }
    }

    companion object
}
