/*
 * Reads airlines from the local Contentful store through ContentfulVault queries, asking
 * LanguageProvider for the locale tag on each call, and turns each AirlineResponse into a domain
 * Airline with toAirline.
 */
package airline

import app.contentful.ContentfulVault
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.AirlineResponse
import net.dalvetor.mobile.contentful.secureUrl
import net.dalvetor.mobile.domain.contentful.airline.model.Airline

/**
 * The airlines of the content store, in the current language.
 */
class ContentfulAirlineRepository(
    private val vault: ContentfulVault,
    private val languageProvider: LanguageProvider
) : AirlineRepository {

    override suspend fun getAirlines(): List<Airline> =
        vault.query(AirlineResponse::class).all(languageProvider.getLocaleTag()).map(::toAirline)

    /**
     * Returns the first stored airline whose iata field equals the code, or null when none
     * matches; the code goes in as a bound query argument.
     */
    override suspend fun getAirlineByIataCode(iataCode: String): Airline? =
        vault.query(AirlineResponse::class).where("iata = ?", iataCode)
            .first(languageProvider.getLocaleTag())?.let(::toAirline)

    /**
     * Missing iata, icao and name become empty strings, while the optional text fields and image
     * URLs stay null; image assets become URLs through secureUrl.
     */
    private fun toAirline(response: AirlineResponse) = Airline(
        id = response.remoteId(),
        iata = response.iata ?: "",
        icao = response.icao ?: "",
        name = response.name ?: "",
        website = response.website,
        checkinPage = response.checkinPage,
        phoneNumber = response.phoneNumber,
        description = response.description,
        logoUrl = response.logo?.secureUrl(),
        squareLogoUrl = response.squareLogo?.secureUrl(),
        photoUrl = response.photo?.secureUrl()
    )
}
