/*
 * A news alert: its title, audiences, optional link and last update time.
 */
package net.dalvetor.mobile.domain.newsalert.model

import org.joda.time.DateTime

data class NewsAlert(
    val title: String,
    val displayOn: List<NewsAlertDisplayOn>,
    val link: String?,
    val updatedAt: DateTime
)
