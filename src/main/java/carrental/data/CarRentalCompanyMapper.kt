/*
 * Converts car rental company responses into domain models, one at a time or as a list; mapList
 * applies map to each element in order.
 */
package carrental.data

import net.dalvetor.mobile.contentful.model.CarRentalCompanyResponse
import net.dalvetor.mobile.domain.contentful.carrental.model.CarRentalCompany
import net.dalvetor.mobile.contentful.secureUrl

class CarRentalCompanyMapper {
    fun mapList(response: List<CarRentalCompanyResponse>): List<CarRentalCompany> = response.map(::map)

    /**
     * Missing name or category becomes an empty string, absent image, logo and square logo stay
     * null and present ones go through secureUrl, and the remaining fields pass through unchanged.
     */
    fun map(response: CarRentalCompanyResponse): CarRentalCompany = CarRentalCompany(
        id = response.remoteId(),
        name = response.name ?: "",
        category = response.category ?: "",
        imageUrl = response.image?.secureUrl(),
        logoUrl = response.logo?.secureUrl(),
        squareLogo = response.squareLogo?.secureUrl(),
        phoneNumber = response.phoneNumber,
        website = response.website,
        description = response.description
    )
}
