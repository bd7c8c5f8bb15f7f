/*
 * Converts Contentful parking responses into domain models, walking from areas to levels, then
 * sections, then rows. Linked entries arrive as generic Resource lists; entries of any other type
 * are dropped, and null lists become empty lists. Missing text fields become empty strings, while
 * level display names, icon URLs and sort priority pass through as they are.
 */
package app.parking2

import com.contentful.vault.Resource
import net.dalvetor.mobile.contentful.model.ParkingAreaResponse
import net.dalvetor.mobile.contentful.model.ParkingLevelResponse
import net.dalvetor.mobile.contentful.model.ParkingSectionResponse
import net.dalvetor.mobile.contentful.secureUrl
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLevel
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingRow
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingSection
import org.apache.commons.lang3.StringUtils

class ParkingAreaMapper {
    private fun toLevel(resource: Resource): CarParkingLevel? {
        // Any Resource that is not a ParkingLevelResponse becomes null, and toLevels then drops
        // it.
        return when (resource) {
            is ParkingLevelResponse -> levelFromResponse(resource)
            else -> null
        }
    }

    private fun toLevels(levels: List<Resource>?): List<CarParkingLevel> {
        return levels?.mapNotNull { toLevel(it) } ?: listOf()
    }

    private fun toSections(rows: List<Resource>?): List<CarParkingSection> {
        return rows?.mapNotNull { toSection(it) } ?: listOf()
    }

    private fun toSection(resource: Resource): CarParkingSection? {
        return when (resource) {
            is ParkingSectionResponse -> sectionFromResponse(resource)
            else -> null
        }
    }

    private fun levelFromResponse(response: ParkingLevelResponse): CarParkingLevel {
        // displayLevel defaults to an empty string, but displayName is passed through and may be
        // null.
        return CarParkingLevel(
                response.remoteId(),
                response.displayLevel ?: "",
                response.displayName,
                toSections(response.sections)
        )
    }

    private fun toRows(rows: List<String>?): List<CarParkingRow> {
        return if (rows != null) {
            // The counter starts at 1 and is raised before first use. Example: labels A, B, 5, C
            // give row_2, row_3, row_5, row_6.
            var id = 1

            // A numeric label sets the row number; other labels continue counting from the previous one
            rows.map {
                id =
                        if (StringUtils.isNumeric(it)) {
                            // isNumeric admits only digits, so toInt throws NumberFormatException
                            // when the number is beyond the Int range. A repeated or lower number
                            // gives a row id that was already used.
                            it.toInt()
                        } else {
                            id + 1
                        }

                // The id comes from the counter, while the original label is kept as the display
                // text.
                CarParkingRow("row_$id", it)
            }
        } else {
            listOf()
        }
    }

    private fun sectionFromResponse(response: ParkingSectionResponse): CarParkingSection {
        // The counter in toRows restarts for each call, so rows are numbered separately in each
        // section.
        return CarParkingSection(
                response.remoteId(),
                response.name ?: "",
                response.campaignIdentifier ?: "",
                response.locationIdentifier ?: "",
                toRows(response.rows)
        )
    }

    fun toArea(response: ParkingAreaResponse): CarParkingArea {
        // The icon is turned into a secure URL only when present; otherwise the area carries null.
        return CarParkingArea(
                response.remoteId(),
                response.displayName ?: "",
                response.groupName ?: "",
                response.icon?.secureUrl(),
                toLevels(response.levels),
                response.sortPriority
        )
    }

    fun toAreas(response: List<ParkingAreaResponse>): List<CarParkingArea> {
        // Keeps the input order; sortPriority is only copied into each area, not used for sorting.
        return response.map { toArea(it) }
    }
}
