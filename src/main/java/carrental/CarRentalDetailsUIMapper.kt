package carrental

import airlinedetails.AirlineDetailsSettings
import kotlinx.collections.immutable.toImmutableList
import net.dalvetor.mobile.domain.contentful.carrental.model.CarRentalCompany
import net.dalvetor.mobile.domain.map.model.Map
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.ContactItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel

/**
 * A car rental company's details screen: its contact card (logo, phone and website links), its
 * description and its counters on the map. A company that isn't there fails the mapping.
 */
class CarRentalDetailsUIMapper(private val placemarkMapper: AirlineDetailsSettings) {
    fun map(company: CarRentalCompany?, placemarks: kotlin.collections.Map<Placemark, Map?>): AirlineDetailUIModel {
        checkNotNull(company) { "No car rental company" }
        val links = listOfNotNull(
            company.phoneNumber?.let { GenericContentLinkUIModel.PhoneLink(null, it, null, it) },
            company.website?.let { GenericContentLinkUIModel.ExternalLink(null, it, null, it) }
        )
        return AirlineDetailUIModel(
            contact = ContactItemUIModel(company.name, null, company.logoUrl, links.toImmutableList()),
            description = company.description,
            placemarks = placemarkMapper.mapPlacemarks(placemarks).toImmutableList()
        )
    }
}
