/*
 * Supplies do-nothing defaults for these directions callbacks, returning false where a Boolean is
 * required, so implementers override only the events they handle.
 */
package net.dalvetor.mobile.map

import com.valrorio.meridian.maps.MapView
import com.valrorio.meridian.maps.Marker

interface NoOpDirectionsEventListener : MapView.DirectionsEventListener {
    override fun onDirectionsClick(marker: Marker?): Boolean {
        return false
    }

    override fun onDirectionsReroute() {
    }

    override fun onDirectionsError(throwable: Throwable?): Boolean {
        return false
    }

    override fun onUseAccessiblePathsChange() {
    }
}
