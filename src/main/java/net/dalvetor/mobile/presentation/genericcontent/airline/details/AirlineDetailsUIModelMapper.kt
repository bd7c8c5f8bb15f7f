/*
 * Builds the airline details screen model from a fetched airline and its placemarks, each paired
 * with its map or null. The contact card is assembled here. Placemark conversion is handed to the
 * injected settings object, and both resulting lists are made immutable.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.details

import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailUIModel
import airlinedetails.AirlineDetailsSettings
import kotlinx.collections.immutable.toImmutableList
import net.dalvetor.mobile.domain.contentful.airline.model.Airline
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.presentation.genericcontent.model.ContactItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel

class AirlineDetailsUIModelMapper(
    private val textProvider: AirlineTextProvider,
    private val mapper: AirlineDetailsSettings
) {

    fun toUIModel(
        airline: Airline,
        placemarks: Map<Placemark, net.dalvetor.mobile.domain.map.model.Map?>
    ): AirlineDetailUIModel {
        return AirlineDetailUIModel(
            contact = buildContactItem(airline),
            description = airline.description,
            placemarks = mapper.mapPlacemarks(placemarks).toImmutableList()
        )
    }

    /**
     * Links are added in a fixed order: phone, then website, then check-in. Any null field is
     * skipped, so an airline with only a website yields one external link.
     */
    private fun buildContactItem(airline: Airline) = ContactItemUIModel(
        title = airline.name,
        description = null,
        image = airline.logoUrl,
        links = mutableListOf<GenericContentLinkUIModel>().also { list ->
            airline.phoneNumber?.let { list.add(GenericContentLinkUIModel.PhoneLink(null, it, null, it)) }
            airline.website?.let { list.add(GenericContentLinkUIModel.ExternalLink(null, it, null, it)) }
            // Unlike the website link, whose label is the URL itself, the check-in link takes its
            // label from the text provider.
            airline.checkinPage?.let { list.add(GenericContentLinkUIModel.ExternalLink(null, textProvider.getCheckinLinkText(), null, it)) }
        }.run { toImmutableList() }
    )
}
