/*
 * Reads the stored busy-date entries for the current locale from the local content vault and maps
 * them to domain objects, delivered as one list.
 */
package airportbusydates.data

import airportbusydates.BusyDatesSource
import com.contentful.vault.Vault
import io.reactivex.Single
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.AirportBusyDateResponse
import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate

class AirportBusyDateRepository(
    private val vault: Vault,
    private val contentMapper: AirportBusyDateMapper,
    private val languageProvider: LanguageProvider
) :
    BusyDatesSource {

    override fun fetchBusyDates(): Single<List<AirportBusyDate>> {

        // The locale tag is read on each call. toList gathers every entry the query emits into one
        // list, which is emitted only after the query completes.
        val contentItems = vault.observe(AirportBusyDateResponse::class.java)
            .all(languageProvider.getLocaleTag())
            .toList()

        return contentItems.map(contentMapper::toDomainList)
    }


}
