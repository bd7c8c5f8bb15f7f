/*
 * Receives the details sheet's actions; the URL and phone number may be null, but the placemark
 * name never is.
 */
package net.dalvetor.mobile.map

import net.dalvetor.mobile.domain.placemark.model.Placemark

interface PlacemarkDetailsListener {
    fun onDirectionsClicked(placemark: Placemark)
    fun onWebsiteClicked(websiteUrl: String?, placemarkName: String)
    fun onCallClicked(phoneNumber: String?, placemarkName: String)
}
