package app.news

import io.reactivex.Observable
import net.dalvetor.mobile.presentation.news.model.News

/**
 * observeNews emits whole lists; observeLatestNews emits single News items.
 */
interface NewsFetcher {

    /**
     * Observe a News observable
     */
    fun observeNews(): Observable<List<News>>

    /**
     * Observe the latest News observable
     */
    fun observeLatestNews(): Observable<News>
}
