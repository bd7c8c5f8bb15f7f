/*
 * Holds a news alert's title and an optional link for the dashboard.
 */
package net.dalvetor.mobile.presentation.dashboard.model

data class NewsAlertUIModel(
    val title: String,
    val link: String?
)
