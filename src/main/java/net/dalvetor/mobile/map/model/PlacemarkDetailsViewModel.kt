/*
 * Derives the text, image URL and visibility flags that a placemark details view binds to, all
 * read once when the model is built.
 */
package net.dalvetor.mobile.map.model

import android.view.View
import com.jalsanix.markymark.MarkyMark
import net.dalvetor.mobile.domain.placemark.model.Placemark

class PlacemarkDetailsViewModel(
    val placemark: Placemark,
    private val markyMark: MarkyMark<View>
) {
    val title: String? = placemark.displayName
    val category: String? = placemark.typeName
    /**
     * A null or blank value hides its row with View.GONE, and the call and website buttons follow
     * the same rule as booleans.
     */
    val categoryVisibility: Int =
        if (category.isNullOrBlank()) View.GONE else View.VISIBLE

    val descriptionVisibility: Int =
        if (placemark.description.isNullOrBlank()) View.GONE else View.VISIBLE
    val imageUrl: String? = placemark.imageUrl

    val phoneNumber: String? = placemark.phone
    val callButtonVisible: Boolean = !placemark.phone.isNullOrBlank()

    val websiteUrl: String? = placemark.url
    val visitWebsiteVisible: Boolean = !placemark.url.isNullOrBlank()
}
