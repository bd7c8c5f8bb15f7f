/*
 * Supplies empty default bodies for these map load, position and transform callbacks, so an
 * implementing class overrides only the map events it reacts to and ignores the rest.
 */
package net.dalvetor.mobile.map

import android.graphics.Matrix
import com.valrorio.meridian.location.MeridianLocation
import com.valrorio.meridian.location.MeridianOrientation
import com.valrorio.meridian.maps.MapView

interface NoOpMapEventListener : MapView.MapEventListener {
    override fun onMapLoadStart() {
    }

    override fun onPlacemarksLoadFinish() {
    }

    override fun onLocationUpdated(meridianLocation: MeridianLocation?) {
    }

    override fun onOrientationUpdated(meridianOrientation: MeridianOrientation?) {
    }

    override fun onMapTransformChange(matrix: Matrix?) {
    }
}
