package airport

import app.contentful.ContentfulVault
import com.jalsanix.utility.utils.locale.LanguageProvider
import dapmodel.Airport
import net.dalvetor.mobile.contentful.model.AirportResponse

/**
 * The airports of the content store, in the current language, matched to flights by IATA code.
 */
class ContentfulAirportRepository(
    private val vault: ContentfulVault,
    private val languageProvider: LanguageProvider
) : AirportRepository {

    override suspend fun getAirports(): List<Airport> =
        vault.query(AirportResponse::class).all(languageProvider.getLocaleTag())
            .map { Airport(code = it.iata ?: "", name = it.name ?: "", city = it.city) }
}
