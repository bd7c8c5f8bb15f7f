/*
 * Converts a News into a NewsUIModel and fills in empty strings for a missing title, body or
 * timestamp.
 */
package net.dalvetor.mobile.presentation.news.model

class NewsUIModelMapper {
    fun mapToUIModel(news: News): NewsUIModel {
        // The Joda pattern gives a 12-hour time with an AM/PM marker, and the month name follows
        // the default locale.
        return NewsUIModel(
            title = news.title ?: "",
            body = news.body ?: "",
            publicationDate = news.timestampDateTime?.toString(
                "MMMM d, yyyy. hh:mma"
            )
                ?: ""
        )
    }

    companion object
}
