/*
 * Describes a parking spot from the area down to an optional level, section and row, and derives a
 * map identifier from it. The most specific part that yields an identifier wins: the section
 * first, then the level's sections, then the sections across the area's levels in order.
 */
package net.dalvetor.mobile.domain.contentful.parking.model

data class CarParkingLocation(
    val area: CarParkingArea,
    val level: CarParkingLevel?,
    val section: CarParkingSection?,
    val row: CarParkingRow?,
    val locationName: String?,
) {
    /**
     * Example: with a null section and a level whose sections hold null then "P4_x", this gives
     * "P4_x"; if every part gives null, mapIdentifier is null.
     */
    private val locationIdentifier
        get() = section?.locationIdentifier ?: level?.let { getLocationIdentifier(it) } ?: getLocationIdentifier(area)

    val mapIdentifier
        get() = locationIdentifier?.let { MapIdentifier(it) }

    data class MapIdentifier(
        val locationIdentifier: String,
    ) {
        fun appendLanguageToLocationId(language: String): String {
            return "${locationIdentifier}_$language"
        }

        /**
         * Keeps the text before the first underscore, so "P4_x" gives "P4"; a string without
         * underscores comes back whole.
         */
        val mapId
            get() = locationIdentifier.split("_").first()

        companion object
    }

    // First non-null location identifier found among the area's levels.
    private fun getLocationIdentifier(area: CarParkingArea): String? {
        for (level in area.levels) {
            val locationIdentifier = getLocationIdentifier(level)
            if (locationIdentifier != null) {
                return locationIdentifier
            }
        }
        return null
    }

    // First non-null location identifier found among the level's sections.
    private fun getLocationIdentifier(level: CarParkingLevel): String? {
        for (section in level.sections) {
            val locationIdentifier = section.locationIdentifier
            if (locationIdentifier != null) {
                return locationIdentifier
            }
        }
        return null
    }
}
