/*
 * Exposes dashboard state to the screen: one-off navigation events, a weather model and a news
 * alert model, each kept in a private mutable flow behind a read-only view. Weather comes from an
 * Rx subscription on the weather use case, mapped through the mapper, and the news alert from a
 * coroutine fetch. loadContent runs both loads and also synchronizes flight cards through the
 * repository. Failures on each path are logged and leave the current state as it was.
 */
package net.dalvetor.mobile.presentation.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.extensions.observeOnMain
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import content.DashboardFlightCardRepository
import logging.ErrorLogger
import net.dalvetor.mobile.domain.newsalert.FetchLatestNewsAlert
import net.dalvetor.mobile.presentation.dashboard.model.DashboardNavigationAction
import net.dalvetor.mobile.presentation.dashboard.model.DashboardUIModelMapper
import net.dalvetor.mobile.presentation.dashboard.model.NewsAlertUIModel
import net.dalvetor.mobile.presentation.dashboard.model.WeatherUIModel
import kotlin.jvm.optionals.getOrNull
import weather.GetWeatherUseCase

class DashboardViewModel(
    val fetchLatestNewsAlert: FetchLatestNewsAlert,
    private val observeWeather: GetWeatherUseCase,
    private val flightCardRepository: DashboardFlightCardRepository,
    private val mapper: DashboardUIModelMapper,
) : ViewModel() {
    private val navigationEvents: MutableEventFlow<DashboardNavigationAction> = MutableEventFlow()
    private val weatherState = MutableStateFlow<WeatherUIModel?>(null)
    private val newsAlertState: MutableStateFlow<NewsAlertUIModel?> = MutableStateFlow(null)

    val navigationActions: EventFlow<DashboardNavigationAction> by lazy { navigationEvents.asEventFlow() }
    /**
     * Inside this class observeWeather() resolves to the private function below, not the use-case
     * property, so the first read of weather starts the subscription.
     */
    val weather: StateFlow<WeatherUIModel?> by lazy {
        observeWeather()
        weatherState.asStateFlow()
    }
    val newsAlert: StateFlow<NewsAlertUIModel?> by lazy {
        fetchNewsAlert()
        newsAlertState.asStateFlow()
    }
    /**
     * Holds the single live weather subscription; it is replaced on each observeWeather call and
     * disposed in onCleared.
     */
    private var weatherSubscription: Disposable? = null

    fun openUrl(url: String) {
        navigationEvents.setEvent(DashboardNavigationAction.OpenUrl(url))
    }

    fun openRememberParking() {
        navigationEvents.setEvent(DashboardNavigationAction.OpenRememberParking)
    }

    /**
     * Each call reruns all three loads; weather is resubscribed rather than stacked, while
     * synchronization and the news fetch launch a new coroutine every time.
     */
    fun loadContent() {
        synchronizeContent()
        observeWeather()
        fetchNewsAlert()
    }

    private fun fetchNewsAlert() {
        viewModelScope.launchCatchingOnIO(onError = ::onFetchNewsAlertFailed) {
            // A null alert ends the coroutine early, so the alert already shown, or null, stays in
            // place.
            val alert = fetchLatestNewsAlert.fetch() ?: return@launchCatchingOnIO
            newsAlertState.value = NewsAlertUIModel(
                title = alert.title,
                link = alert.link
            )
        }
    }

    private fun onFetchNewsAlertFailed(throwable: Throwable) {
        ErrorLogger.error(
            throwable,
            "Something went wrong while fetching news alerts"
        )
    }

    private fun synchronizeContent() {
        viewModelScope.launchCatchingOnIO(onError = ::onSynchronizeContentFailed) {
            flightCardRepository.synchronize()
        }
    }

    private fun onSynchronizeContentFailed(throwable: Throwable) {
        ErrorLogger.error(
            throwable,
            "Failed to synchronize content"
        )
    }

    private fun observeWeather() {
        // Disposing first keeps at most one subscription, since both the lazy weather getter and
        // loadContent call this.
        weatherSubscription?.dispose()
        // An empty Optional becomes null before mapping, so the mapper decides how missing weather
        // looks; an error ends this subscription once it is logged.
        weatherSubscription = observeWeather.observeWeather().subscribeOnIO().observeOnMain()
            .subscribe({ optionalWeather ->
                weatherState.value = mapper.mapWeatherUIModel(optionalWeather.getOrNull())
            }, { throwable ->
                ErrorLogger.error(
                    throwable,
                    "Error occurred observing weather for home airport"
                )
            })
    }

    override fun onCleared() {
        super.onCleared()
        // Coroutines in viewModelScope are cancelled with the ViewModel, so only the Rx
        // subscription needs disposing by hand.
        weatherSubscription?.dispose()
    }
}
