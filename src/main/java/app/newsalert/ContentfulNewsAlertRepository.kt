/*
 * Loads every news alert entry from the local Contentful store in the current language and turns
 * them into domain alerts through the mapper.
 */
package app.newsalert

import app.contentful.ContentfulVault
import repository.NewsAlertRepository
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.NewsAlertResponse
import net.dalvetor.mobile.domain.newsalert.model.NewsAlert

class ContentfulNewsAlertRepository(
    private val contentfulVault: ContentfulVault,
    private val localeProvider: LanguageProvider,
    private val mapper: NewsAlertMapper
) : NewsAlertRepository {

    /**
     * Nothing here syncs, so the alerts are those of the store's last sync.
     */
    override suspend fun getNewsAlerts(): List<NewsAlert> =
        mapper.toNewsAlerts(contentfulVault.query(NewsAlertResponse::class).all(localeProvider.getLocaleTag()))
}
