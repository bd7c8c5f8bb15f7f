/*
 * Loads a content page from the Contentful vault by its id, in the locale given by the language
 * provider, and maps it to a domain page. It also syncs the vault on request.
 */
package app.content2

import com.jalsanix.utility.utils.locale.LanguageProvider
import content.ContentRepository
import app.contentful.ContentfulVault
import net.dalvetor.mobile.contentful.model.ContentPageResponse
import net.dalvetor.mobile.domain.genericcontent.model.GenericContentPage

class ContentPageRepository(
    private val vault: ContentfulVault,
    private val localeProvider: LanguageProvider,
    private val contentMapper: ContentMapper
) : ContentRepository {

    override suspend fun fetchPage(id: String): GenericContentPage {
        // Queries for the entry whose id field matches, using the locale tag from localeProvider.
        val response = vault.query(ContentPageResponse::class)
            .where("id = ?", id)
            .first(localeProvider.getLocaleTag())
        return contentMapper.mapPage(response)
    }

    override suspend fun refresh() {
        vault.sync()
    }
}
