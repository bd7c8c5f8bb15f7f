/*
 * Narrows placemarks by category. Each filter is a list-to-list function that callers invoke
 * directly.
 */
package placemark.filter

import app.config.AppCodes
import net.dalvetor.mobile.domain.placemark.model.Placemark

sealed class PlacemarkFilter : (List<Placemark>) -> List<Placemark> {

    object DefaultCategoryFilter : PlacemarkFilter() {
        override fun invoke(placemarks: List<Placemark>): List<Placemark> {
            // Keeps a placemark if its categoryIds contain at least one AppCodes code; a null
            // categoryIds, or an empty code collection, drops it.
            return placemarks.filter { placemark ->
                AppCodes.codes.any { code ->
                    placemark.categoryIds?.contains(code) ?: false
                }
            }
        }
    }

    class CategoryIdFilter(private val categoryId: String) : PlacemarkFilter() {
        override fun invoke(placemarks: List<Placemark>): List<Placemark> {
            return placemarks.filter { placemark ->
                placemark.categoryIds?.contains(categoryId) ?: false
            }
        }
    }
}
