/*
 * Picks the news alert shown to passengers. It keeps only the repository's alerts whose displayOn
 * includes McoPassengers, orders them by updatedAt through Ordering.compareDateTimes and takes the
 * first, or null when none match.
 */
package net.dalvetor.mobile.domain.newsalert

import app.ordering.Ordering
import repository.NewsAlertRepository
import net.dalvetor.mobile.domain.newsalert.model.NewsAlert
import net.dalvetor.mobile.domain.newsalert.model.NewsAlertDisplayOn

class FetchLatestNewsAlert constructor(private val repository: NewsAlertRepository) {
    suspend fun fetch(): NewsAlert? {
        // sortedWith is stable, so ties keep the repository's order.
        return repository.getNewsAlerts()
            .filter { alert: NewsAlert -> alert.displayOn.contains(NewsAlertDisplayOn.McoPassengers) }
            .sortedWith(UpdatedAtComparator()).firstOrNull()
    }

    private class UpdatedAtComparator : kotlin.Comparator<NewsAlert> {
        override fun compare(lhs: NewsAlert, rhs: NewsAlert): Int {
            return Ordering.compareDateTimes(lhs.updatedAt, rhs.updatedAt)
        }
    }
}
