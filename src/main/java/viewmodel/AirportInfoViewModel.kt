/*
 * Drives the Airport info tab. On each resume it resubscribes to the latest news, asks the user
 * repository whether that news is unread, and publishes a mapped UI model through the news
 * StateFlow. Taps on the teaser and on the call button become one-off events on two separate
 * EventFlows, one for navigation and one for platform actions. A single news subscription is
 * replaced on every resume and disposed in onCleared.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.news.NewsFetcher
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.ErrorLogger
import net.dalvetor.mobile.presentation.airportinfo.model.AirportInfoNavigationAction
import net.dalvetor.mobile.presentation.airportinfo.model.AirportNewsUIModel
import net.dalvetor.mobile.presentation.airportinfo.model.NewsAlertUIModelMapper
import net.dalvetor.mobile.presentation.news.model.News
import user.UserRepository

/**
 * The Airport info tab: the latest news teaser (with its unread state), opening the news and
 * calling the airport on [phoneNumber].
 */
class AirportInfoViewModel(
    private val newsFetcher: NewsFetcher,
    private val userRepository: UserRepository,
    private val mapper: NewsAlertUIModelMapper,
    private val phoneNumber: String,
) : ViewModel() {

    /**
     * Null until the first news arrives, so the screen has to show nothing, or a placeholder, for
     * the teaser until then.
     */
    private val mutableNews = MutableStateFlow<AirportNewsUIModel?>(null)
    val news: StateFlow<AirportNewsUIModel?> = mutableNews.asStateFlow()

    private val navigationEvents = MutableEventFlow<AirportInfoNavigationAction>()
    val navigation: EventFlow<AirportInfoNavigationAction> = navigationEvents.asEventFlow()

    private val mutableEvents = MutableEventFlow<AirportInfoEvent>()
    val events: EventFlow<AirportInfoEvent> = mutableEvents.asEventFlow()

    private var newsSubscription: Disposable? = null

    /** Reads the latest news again, so the unread state follows what was read meanwhile. */
    fun onLifecycleResume() {
        // Disposing first keeps repeated resumes from leaving two streams writing into
        // mutableNews.
        newsSubscription?.dispose()
        // An error is logged and ends the stream; the teaser keeps its last value until the next
        // resume subscribes again.
        newsSubscription = newsFetcher.observeLatestNews()
            .subscribeOnIO()
            .observeOnMain()
            .subscribeBy(
                onError = { ErrorLogger.log(it, "Could not fetch the latest news") },
                onNext = ::onLatestNews
            )
    }

    private fun onLatestNews(news: News) {
        // A news item without a timestamp is checked with 0L in its place.
        val unread = userRepository.hasUnreadNews(news.timestampDateTime?.millis ?: 0L)
        mutableNews.value = mapper.mapToUIModel(news, unread)
    }

    fun onNewsClicked() {
        navigationEvents.setEvent(AirportInfoNavigationAction.OpenNews)
    }

    fun onClickCallUs() {
        // The screen collects this event and opens the dialer; the number is the one given at
        // construction.
        mutableEvents.setEvent(AirportInfoEvent.Dial(phoneNumber))
    }

    override fun onCleared() {
        super.onCleared()
        newsSubscription?.dispose()
    }
}
