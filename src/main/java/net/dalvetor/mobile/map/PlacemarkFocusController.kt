/*
 * Centres the map on a placemark and lifts its marker above the others, then can put the marker
 * back. focusPlacemark scrolls to the rect from computeFocusRect and stores the marker's weight in
 * savedWeights before setting it to Float.MAX_VALUE. restorePlacemark reads that entry back and
 * removes it, so the two calls pair up per placemark ID.
 */
package net.dalvetor.mobile.map

import android.graphics.RectF
import com.valrorio.meridian.maps.MapView
import com.valrorio.meridian.maps.PlacemarkMarker
import net.dalvetor.mobile.domain.placemark.model.Placemark

class PlacemarkFocusController(private val mapView: MapView) {

    // Maps placemark ID to original marker weight.
    private val savedWeights = mutableMapOf<String, Float>()

    fun focusPlacemark(placemark: Placemark, bottomSheetOffset: Float) {
        val focusRect = computeFocusRect(placemark, bottomSheetOffset)
        mapView.scrollToRect(focusRect, 0F)

        mapView.findPlacemarkMarker(placemark)?.apply {
            savedWeights[placemark.id] = weight
            weight = Float.MAX_VALUE
            invalidate()
        }
    }

    /**
     * The rect is as wide and as tall as the map, with the marker centred across and in the middle
     * of the part above the bottom sheet. For a height of 1000 and an offset of 400, the visible
     * height is 600, so top is y - 300 and bottom is y + 700. A placemark with no x or y counts as
     * 0.
     */
    private fun computeFocusRect(placemark: Placemark, bottomSheetOffset: Float): RectF {
        val mapHeight = mapView.height
        val markerX = placemark.x?.toFloat() ?: 0f
        val markerY = placemark.y?.toFloat() ?: 0f
        val visibleHeight = mapHeight - bottomSheetOffset
        val leftPos: Float
        val topPos: Float
        val rightPos: Float
        val bottomPos: Float

        leftPos = markerX - mapView.leftInset
        topPos = markerY - mapView.topInset(visibleHeight)
        rightPos = markerX + mapView.rightInset
        bottomPos = markerY + mapView.bottomInset(visibleHeight)

        return RectF(leftPos, topPos, rightPos, bottomPos)
    }

    fun restorePlacemark(placemark: Placemark) {
        mapView.findPlacemarkMarker(placemark)?.apply {
            // With no saved entry the weight falls back to 1f.
            weight = savedWeights[placemark.id] ?: 1f
            savedWeights.remove(placemark.id)
            invalidate()
        }
    }

    /**
     * Gives null when no PlacemarkMarker's key ID matches, and then focus and restore change no
     * weight.
     */
    private fun MapView.findPlacemarkMarker(placemark: Placemark) =
        allMarkers
            .filterIsInstance<PlacemarkMarker>()
            .firstOrNull { it.placemark?.key?.id == placemark.id }

    private val MapView.leftInset: Float
        get() = width * INSET

    private val MapView.rightInset: Float
        get() = width * INSET

    private fun MapView.topInset(visibleHeight: Float) = visibleHeight * INSET

    private fun MapView.bottomInset(visibleHeight: Float) = height - visibleHeight * INSET

    companion object {
        private const val INSET = 0.5f
    }
}
