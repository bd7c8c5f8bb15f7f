/*
 * Maps a News item to AirportNewsUIModel and turns a null title or timestamp into an empty string.
 */
package net.dalvetor.mobile.presentation.airportinfo.model

import net.dalvetor.mobile.presentation.news.model.News

class NewsAlertUIModelMapper {
    fun mapToUIModel(news: News, unread: Boolean): AirportNewsUIModel {
        return AirportNewsUIModel(
            news.title ?: "",
            news.timestampDateTime?.toString("MMMM d, yyyy. hh:mma") ?: "",
            unread
        )
    }

    companion object
}
