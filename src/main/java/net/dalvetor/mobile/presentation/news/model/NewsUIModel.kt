/*
 * Holds display-ready news text, with every field non-null and the date already formatted.
 */
package net.dalvetor.mobile.presentation.news.model

data class NewsUIModel(
    val title: String,
    val body: String,
    val publicationDate: String
)
