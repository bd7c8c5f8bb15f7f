package net.dalvetor.mobile.map

import android.net.Uri
import mapuri.MapUriResult

class MapUriParser(private val mapUri: Uri) {

    fun validate(): MapUriResult {
        // firstSegment reads index 0, so this check must pass before it is read.
        if (mapUri.pathSegments.size != 1) {
            return MapUriResult.Error(IllegalArgumentException("Incorrect number of path segments in Uri: $mapUri"))
        }

        if (firstSegment == null || mapId == null) {
            return MapUriResult.Error(IllegalArgumentException("Could not extract map/placemark ID: $mapUri"))
        }

        return MapUriResult.Success
    }

    val firstSegment by lazy { mapUri.pathSegments[0] }

    /**
     * For example, "abc_def" gives "abc", while "abc" and "a_b_c" give null.
     */
    val mapId by lazy { firstSegment?.firstUnderscorePart() }

    /**
     * For example, "abc_def" gives "def", while "abc" and "a_b_c" give null.
     */
    val placemarkId by lazy { firstSegment?.split('_')?.takeIf { it.size == 2 }?.last() }

    // Only a segment made of exactly two '_'-separated parts yields its first part.
    private fun String.firstUnderscorePart() = this
        .split('_')
        .takeIf { it.size == 2 }
        ?.first()

    companion object
}
