package airlinedetails

import net.dalvetor.mobile.domain.map.model.Map
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.PlacemarkUIModel

/**
 * The rows of a details screen's placemarks: the placemark's name over the level of its map, in
 * the order given.
 */
class AirlineDetailsSettings {
    fun mapPlacemarks(placemarks: kotlin.collections.Map<Placemark, Map?>): List<PlacemarkUIModel> =
        placemarks.map { (placemark, map) ->
            PlacemarkUIModel(
                title = placemark.displayName,
                subtitle = map?.levelLabel ?: map?.name,
                mapId = placemark.map,
                placemarkId = placemark.uid
            )
        }
}
