package placemarks

import app.placemark.PlacemarkSource
import net.dalvetor.mobile.domain.placemark.model.Placemark

/**
 * The placemarks of an airline on the airport map (its check-in counters), found by its IATA code.
 */
class AirlineDetailsAnalytics(private val placemarkSource: PlacemarkSource) {
    fun getPlacemarks(iataCode: String): List<Placemark> = placemarkSource.findByIata(iataCode)
}
