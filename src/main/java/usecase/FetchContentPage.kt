/*
 * Fetches one content page by id, passing straight through to ContentRepository without mapping.
 */
package usecase

import content.ContentRepository
import net.dalvetor.mobile.domain.genericcontent.model.GenericContentPage

class FetchContentPage(private val repository: ContentRepository) {
    suspend fun execute(pageId: String): GenericContentPage = repository.fetchPage(pageId)
}
