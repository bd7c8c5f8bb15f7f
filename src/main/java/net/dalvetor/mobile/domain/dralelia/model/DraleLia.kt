package net.dalvetor.mobile.domain.dralelia.model

import org.joda.time.DateTime

/**
 * updatedAt is required because FetchLatestDraleLia ranks alerts by it.
 */
data class DraleLia(
    val title: String,
    val displayOn: List<DraleLiaDisplayOn>,
    val link: String?,
    val updatedAt: DateTime
)
