/*
 * Exposes news as UI state and starts the fetch the first time stateFlow is read. Each emitted
 * news list also records its newest publication timestamp in the user repository. The list is then
 * mapped to UI models on the IO scheduler and delivered on the main thread as Normal state, while
 * an error sets Error state and is logged. The one subscription is disposed before a reload and
 * when the ViewModel is cleared.
 */
package app.news

import androidx.lifecycle.ViewModel
import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.dalvetor.mobile.presentation.news.model.News
import net.dalvetor.mobile.presentation.news.model.NewsUIModel
import net.dalvetor.mobile.presentation.news.model.NewsUIModelMapper
import org.joda.time.DateTime
import logging.ErrorLogger
import user.UserRepository

class NewsViewModel(
    private val newsFetcher: NewsFetcher,
    private val userRepository: UserRepository,
    private val mapper: NewsUIModelMapper,
) : ViewModel() {

    private var subscription: Disposable? = null

    /**
     * Stays Loading until the first list or error arrives.
     */
    private val state: MutableStateFlow<TypedUIState<List<NewsUIModel>, Unit>> =
        MutableStateFlow(TypedUIState.Loading)

    /**
     * Only the first read calls loadNews; later reads reuse the same flow without fetching again.
     */
    val stateFlow: StateFlow<TypedUIState<List<NewsUIModel>, Unit>> by lazy {
        loadNews()
        state.asStateFlow()
    }

    private fun loadNews() {
        subscription?.dispose()
        subscription = newsFetcher.observeNews()
            .doAfterNext { saveLastSeenPublication(it) }
            .map { it.map(mapper::mapToUIModel) }
            .subscribeOnIO()
            .observeOnMain()
            .subscribeBy(
                onError = {
                    state.setError()
                    ErrorLogger.d(it, "Something went wrong while fetching news")
                },
                onNext = {
                    state.setNormal(it)
                },
            )
    }

    private fun saveLastSeenPublication(newsList: List<News>) {
        // Null timestamps rank as epoch 0. For example, timestamps of 1000 and 5000 ms give 5000,
        // while an empty list or all-null timestamps give 0.
        val publicationTimestamp = newsList
            .maxByOrNull { it.timestampDateTime ?: DateTime(0L) }
            ?.timestampDateTime
            ?.millis
            ?: 0L
        userRepository.setLastSeenNewsPublicationTimestamp(publicationTimestamp)
    }

    override fun onCleared() {
        super.onCleared()

        subscription?.dispose()
    }
}
