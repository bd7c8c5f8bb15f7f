/*
 * Runs NewsViewModel against a fake NewsFetcher and the shared-preferences user repository, then
 * reads the view model's state and the repository's unread check. The io scheduler is replaced
 * with trampoline so the Rx work runs on the calling thread, and the main looper is idled so the
 * results reach the state. RxJavaPlugins is reset after each test so the scheduler handler does
 * not carry over to other tests.
 */
package app.news

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import net.dalvetor.mobile.presentation.news.model.News
import net.dalvetor.mobile.presentation.news.model.NewsUIModelMapper
import net.dalvetor.mobile.user.repository.SharedPreferencesUserRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * News published after the last one the user has seen is unread (the Airport info tab's badge);
 * opening the news list marks everything up to its newest item as seen.
 */
@RunWith(RobolectricTestRunner::class)
class NewsViewModelTest {

    @After
    fun resetRx() = RxJavaPlugins.reset()

    /**
     * Builds a News item from an id and a publish time; its title and body are derived from the
     * id, so the shown titles can be checked by id.
     */
    private fun news(id: String, publishedSeconds: Long) = News().apply {
        this.id = id
        title = "News $id"
        body = "Body $id"
        publishedTimestamp = publishedSeconds
    }

    @Test
    fun readingTheNewsClearsTheUnreadBadge() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val users = SharedPreferencesUserRepository(ApplicationProvider.getApplicationContext())
        // The items are given newest first, and the assertion on the titles expects that order to
        // be kept.
        val items = listOf(news("1", 2_000), news("2", 1_000))
        // The newest time comes from the item's own conversion, so the test does not depend on how
        // publishedTimestamp maps to milliseconds.
        val newest = items[0].timestampDateTime!!.millis
        // A fresh repository has recorded nothing as seen, so the newest item counts as unread
        // before the list is opened.
        assertTrue(users.hasUnreadNews(newest))

        val fetcher = object : NewsFetcher {
            override fun observeNews() = Observable.just(items)
            override fun observeLatestNews() = Observable.just(items[0])
        }
        val viewModel = NewsViewModel(fetcher, users, NewsUIModelMapper())
        viewModel.stateFlow
        // Runs the queued main-thread work, so the fetched list lands in stateFlow and the seen
        // marker is stored before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = (viewModel.stateFlow.value as TypedUIState.Normal).data
        assertEquals(listOf("News 1", "News 2"), shown.map { it.title })
        assertFalse(users.hasUnreadNews(newest))
        // An item 1,000 ms newer is still unread, so the stored marker is exactly the newest
        // item's time and not a blanket "all read".
        assertTrue(users.hasUnreadNews(newest + 1_000))
    }
}
