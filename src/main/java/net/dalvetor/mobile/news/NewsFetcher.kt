/*
 * Fetches news alerts for the device's language tag and exposes them as RxJava streams. Errors are
 * logged and replaced by an empty list, so observeNews never signals an error. observeLatestNews
 * picks the newest item from each list it receives.
 */
package net.dalvetor.mobile.news

import com.jalsanix.m2log.M2Log
import common.ui.LOG_TAG
import io.reactivex.Observable
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.news.network.NewsService
import net.dalvetor.mobile.presentation.news.model.News
import io.reactivex.Maybe
import org.joda.time.DateTime

class NewsFetcher(
    private val newsService: NewsService,
    private val languageProvider: LanguageProvider
) : app.news.NewsFetcher {

    override fun observeNews(): Observable<List<News>> {
        return newsService.getAlerts(languageProvider.getLanguageTag())
            .map { response ->
                response.data?.alerts?.toList() ?: listOf()
            }
            .doOnError { error ->
                M2Log.e(LOG_TAG, "An error was encountered fetching news", error)
            }
            .onErrorReturn { listOf() }
    }

    override fun observeLatestNews(): Observable<News> {
        // For an empty list maxByOrNull returns null, so the Maybe completes empty and nothing is
        // emitted. Items with no timestamp rank as epoch 0, which makes them the oldest.
        return observeNews().flatMapMaybe { news ->
            Maybe.fromCallable { news.maxByOrNull { it.timestampDateTime ?: DateTime(0L) } }
        }
    }
}
