package placemarks

import app.placemark.PlacemarkSource
import net.dalvetor.mobile.domain.placemark.model.Placemark

/**
 * The placemarks of a car rental company on the airport map (its counters), found by its category.
 */
class FetchPlacemarksForCarRental(private val placemarkSource: PlacemarkSource) {
    fun execute(category: String): List<Placemark> = placemarkSource.findByCategory(category)
}
