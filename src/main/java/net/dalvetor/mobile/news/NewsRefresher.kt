/*
 * Refreshes stored news on demand. Each scheduleRefresh call cancels any earlier fetch, fetches on
 * the IO scheduler, and on the main thread stores the list and records the refresh. Since the
 * fetcher turns errors into an empty list, a failed fetch stores an empty list.
 */
package net.dalvetor.mobile.news

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import lastupdate.LastUpdateRepository
import net.dalvetor.mobile.news.repository.NewsRepository
import refresh.RefreshScheduler

class NewsRefresher(
    private val appNewsFetcher: NewsFetcher,
    private val newsRepository: NewsRepository,
    override val repository: LastUpdateRepository
) : RefreshScheduler {

  private val subscriptions = CompositeDisposable()

  override fun scheduleRefresh(currentTimestamp: Long, delay: Long) {
    // Cancels the previous fetch so that at most one is in flight.
    subscriptions.clear()
    val subscription = appNewsFetcher.observeNews()
        .subscribeOnIO()
        .observeOnMain()
        .subscribe { news ->
          newsRepository.storeNews(news)
          // Records the timestamp the caller passed in, not the time the fetch finished.
          recordRefresh(currentTimestamp)
        }
    subscription.addTo(subscriptions)
  }

  companion object
}
