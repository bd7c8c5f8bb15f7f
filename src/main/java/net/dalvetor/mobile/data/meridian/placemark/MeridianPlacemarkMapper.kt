/*
 * Converts stored MeridianPlacemark rows into domain Placemark objects, which the repository then
 * returns to callers. toPlacemarks applies toPlacemark to each element, so a list keeps its order
 * and size. A single row with a bad hideOnMap value makes the whole list conversion throw.
 */
package net.dalvetor.mobile.data.meridian.placemark

import net.dalvetor.mobile.data.meridian.placemark.model.MeridianPlacemark
import net.dalvetor.mobile.domain.placemark.model.Placemark

class MeridianPlacemarkMapper {

    /**
     * Copies fields one to one, except that the integer hideOnMap becomes a
     * Boolean.
     */
    fun toPlacemark(meridianPlacemark: MeridianPlacemark): Placemark {
        return Placemark(
            uid = meridianPlacemark.uid,
            id = meridianPlacemark.id,
            map = meridianPlacemark.map,
            type = meridianPlacemark.type,
            typeCategory = meridianPlacemark.typeCategory,
            typeName = meridianPlacemark.typeName,
            color = meridianPlacemark.color,
            name = meridianPlacemark.name,
            x = meridianPlacemark.x,
            y = meridianPlacemark.y,
            description = meridianPlacemark.description,
            keywords = meridianPlacemark.keywords,
            phone = meridianPlacemark.phone,
            email = meridianPlacemark.email,
            url = meridianPlacemark.url,
            imageUrl = meridianPlacemark.imageUrl,
            custom1 = meridianPlacemark.custom1,
            custom2 = meridianPlacemark.custom2,
            custom3 = meridianPlacemark.custom3,
            custom4 = meridianPlacemark.custom4,
            categoryIds = meridianPlacemark.categoryIds,
            links = meridianPlacemark.links,
            hideOnMap = meridianPlacemark.hideOnMap.toBoolean(),
            estimatedTravelTime = meridianPlacemark.estimatedTravelTime
        )
    }

    fun toPlacemarks(meridianPlacemarks: List<MeridianPlacemark>): List<Placemark> {
        // An empty input list gives an empty output list.
        return meridianPlacemarks.map(::toPlacemark)
    }

    /**
     * Only 0 and 1 are accepted: hideOnMap = 2 throws IllegalArgumentException instead of counting
     * as true. Inside the repository's Observable.map, that exception becomes an error on the
     * stream rather than a skipped row.
     */
    private fun Int.toBoolean(): Boolean {
        return when (this) {
            0 -> false
            1 -> true
            else -> throw IllegalArgumentException("Number $this cannot be converted to a boolean")
        }
    }
}
