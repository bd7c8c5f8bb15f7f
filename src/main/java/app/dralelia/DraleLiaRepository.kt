package app.dralelia

import app.contentful.ContentfulVault
import repository.NewsAlertRepository
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.DraleLiaResponse
import net.dalvetor.mobile.domain.dralelia.model.DraleLia

class DraleLiaRepository(
    private val contentfulVault: ContentfulVault,
    private val localeProvider: LanguageProvider,
    private val mapper: DraleLiaMapper
) : NewsAlertRepository {

    /**
     * The language is read on every call, so a locale change takes effect on the next fetch.
     */
    override suspend fun getNewsAlerts(): List<DraleLia> =
        mapper.toNewsAlerts(contentfulVault.query(DraleLiaResponse::class).all(localeProvider.getLocaleTag()))
}
