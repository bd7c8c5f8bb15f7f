package repository

import net.dalvetor.mobile.domain.dralelia.model.DraleLia

/**
 * The news alerts of the content store.
 */
interface NewsAlertRepository {
    suspend fun getNewsAlerts(): List<DraleLia>
}
