/*
 * Contract for local news storage: observeNews streams the stored items for a language, and
 * storeNews saves a list.
 */
package net.dalvetor.mobile.news.repository

import net.dalvetor.mobile.presentation.news.model.News
import rx.Observable

interface NewsRepository {

    fun observeNews(language: String): Observable<List<News>>

    fun storeNews(news: List<News>)
}
