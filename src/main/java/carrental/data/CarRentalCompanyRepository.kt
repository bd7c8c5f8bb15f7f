package carrental.data

import carrental.domain.CarRentalCompanySource
import com.contentful.vault.Vault
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.CarRentalCompanyResponse
import net.dalvetor.mobile.domain.contentful.carrental.model.CarRentalCompany

class CarRentalCompanyRepository(
    private val vault: Vault,
    private val mapper: CarRentalCompanyMapper,
    private val localeProvider: LanguageProvider
) : CarRentalCompanySource {
    /**
     * Category must match exactly; only the first matching entry is mapped, in the language
     * current at call time. No matching entry gives null.
     */
    override suspend fun findByCategory(category: String): CarRentalCompany? =
        vault.fetch(CarRentalCompanyResponse::class.java)
            .where("category = ?", category)
            .first(localeProvider.getLocaleTag())
            ?.let { mapper.map(it) }

    /**
     * The language is read on each call, so a language change affects only later lookups.
     */
    override suspend fun findAll(): List<CarRentalCompany> =
        vault.fetch(CarRentalCompanyResponse::class.java)
            .all(localeProvider.getLocaleTag())
            .let { mapper.mapList(it) }
}
