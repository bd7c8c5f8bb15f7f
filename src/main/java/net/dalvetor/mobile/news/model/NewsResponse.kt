/*
 * Gson target for the news endpoint; alerts stays empty when the response has no such field.
 */
package net.dalvetor.mobile.news.model

import net.dalvetor.mobile.presentation.news.model.News

class NewsResponse {
    var alerts: List<News> = emptyList()
        private set
}
