/*
 * Narrows a placemark list to one map. Each filter is itself a list-to-list function, so callers
 * invoke it directly, and NoOpFilter returns its input unchanged.
 */
package placemark.filter

import net.dalvetor.mobile.domain.placemark.model.Placemark

sealed class MapFilter : (List<Placemark>) -> List<Placemark>  {

    class MapIdFilter(private val mapId: String) : MapFilter() {
        override fun invoke(placemarks: List<Placemark>): List<Placemark> {
            // A null map yields false, so such placemarks are dropped.
            return placemarks.filter { placemark ->
                placemark.map?.contentEquals(mapId) ?: false
            }
        }
    }

    object NoOpFilter : MapFilter() {
        override fun invoke(placemarks: List<Placemark>): List<Placemark> {
            return placemarks
        }
    }
}
