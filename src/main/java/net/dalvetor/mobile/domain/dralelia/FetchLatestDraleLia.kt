package net.dalvetor.mobile.domain.dralelia

import app.ordering.Ordering
import repository.NewsAlertRepository
import net.dalvetor.mobile.domain.dralelia.model.DraleLia
import net.dalvetor.mobile.domain.dralelia.model.DraleLiaDisplayOn

class FetchLatestDraleLia constructor(private val repository: NewsAlertRepository) {
    /**
     * Returns null when the repository has no alert that lists McoPassengers.
     */
    suspend fun fetch(): DraleLia? {
        // Which alert sorts first depends on Ordering.compareDateTimes. sortedWith is stable, so
        // equal times keep repository order.
        return repository.getNewsAlerts()
            .filter { alert: DraleLia -> alert.displayOn.contains(DraleLiaDisplayOn.McoPassengers) }
            .sortedWith(UpdatedAtComparator()).firstOrNull()
    }

    private class UpdatedAtComparator : kotlin.Comparator<DraleLia> {
        override fun compare(lhs: DraleLia, rhs: DraleLia): Int {
            return Ordering.compareDateTimes(lhs.updatedAt, rhs.updatedAt)
        }
    }
}
