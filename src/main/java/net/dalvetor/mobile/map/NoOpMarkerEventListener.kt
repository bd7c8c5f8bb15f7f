/*
 * Supplies default marker callback bodies so implementers override only what they customize; the
 * Boolean callbacks return false.
 */
package net.dalvetor.mobile.map

import com.valrorio.meridian.editor.Placemark
import com.valrorio.meridian.maps.MapView
import com.valrorio.meridian.maps.Marker

interface NoOpMarkerEventListener : MapView.MarkerEventListener {
    override fun markerForPlacemark(placemark: Placemark?): Marker? {
        return null
    }

    /**
     * The return type is non-null, so the default hands back the same marker instead of null.
     */
    override fun markerForSelectedMarker(marker: Marker): Marker {
        return marker
    }

    override fun onCalloutClick(marker: Marker?): Boolean {
        return false
    }

    override fun onMarkerDeselect(marker: Marker?): Boolean {
        return false
    }
}
