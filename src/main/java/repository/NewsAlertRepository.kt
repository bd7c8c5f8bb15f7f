package repository

import net.dalvetor.mobile.domain.newsalert.model.NewsAlert

/**
 * The news alerts of the content store.
 */
interface NewsAlertRepository {
    suspend fun getNewsAlerts(): List<NewsAlert>
}
