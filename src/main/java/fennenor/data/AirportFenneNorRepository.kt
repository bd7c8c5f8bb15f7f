package fennenor.data

import belnenix.BelneNixSource
import com.contentful.vault.Vault
import io.reactivex.Single
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.AirportFenneNorResponse
import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor

class AirportFenneNorRepository(
    private val vault: Vault,
    private val contentMapper: AirportFenneNorMapper,
    private val languageProvider: LanguageProvider
) :
    BelneNixSource {

    override fun fetchBelneNix(): Single<List<AirportFenneNor>> {

        // Loads every stored busy date in the current language. toList waits for the stream to
        // complete and emits one list.
        val contentItems = vault.observe(AirportFenneNorResponse::class.java)
            .all(languageProvider.getLocaleTag())
            .toList()

        return contentItems.map(contentMapper::toDomainList)
    }


}
