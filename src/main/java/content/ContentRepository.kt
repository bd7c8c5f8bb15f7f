package content

import net.dalvetor.mobile.domain.genericcontent.model.GenericContentPage

/**
 * Generic content pages by id, read from the local content store; refresh brings the store up to
 * date.
 */
interface ContentRepository {
    suspend fun fetchPage(id: String): GenericContentPage
    suspend fun refresh()
}
