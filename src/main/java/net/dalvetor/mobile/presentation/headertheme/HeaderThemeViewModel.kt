/*
 * Loads a header theme off the main thread in viewModelScope and publishes the one image URL that
 * matches the screen type in the arguments. Reading imageUrl for the first time starts a fetch,
 * and refresh starts another. Each successful fetch stores the theme first and then the chosen
 * URL. A failure is only logged, so both flows keep their earlier values.
 */
package net.dalvetor.mobile.presentation.headertheme

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import usecase.FetchHeaderTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.dalvetor.mobile.domain.contentful.headertheme.model.HeaderTheme
import timber.log.Timber

class HeaderThemeViewModel(
    private val arguments: HeaderThemeArgs,
    private val fetchHeaderTheme: FetchHeaderTheme,
) : ViewModel() {

    /**
     * Stays null until a fetch succeeds.
     */
    private val themeFlow = MutableStateFlow<HeaderTheme?>(null)

    // The first access starts fetching the header theme
    private val theme by lazy {
        fetchHeaderTheme()
        themeFlow.asStateFlow()
    }

    private val imageUrlFlow = MutableStateFlow<String?>(null)
    /**
     * Null until the first fetch succeeds. The lazy block runs only once, so later reads return
     * the same flow without fetching again.
     */
    val imageUrl: StateFlow<String?> by lazy {
        fetchHeaderTheme()
        imageUrlFlow.asStateFlow()
    }

    private fun fetchHeaderTheme() {
        viewModelScope.launchCatchingOnIO(::onFetchHeaderThemeFailed) {
            val fetchedTheme = fetchHeaderTheme.fetch()
            themeFlow.value = fetchedTheme

            // For example, with type WhereIs only whereIsImageUrl is published, and the other URLs
            // are ignored.
            imageUrlFlow.value = when (arguments.type) {
                HeaderThemeType.Home -> fetchedTheme.homeImageUrl
                HeaderThemeType.ToFrom -> fetchedTheme.toFromImageUrl
                HeaderThemeType.AirportInfo -> fetchedTheme.airportInfoImageUrl
                HeaderThemeType.WhereIs -> fetchedTheme.whereIsImageUrl
                HeaderThemeType.More -> fetchedTheme.moreImageUrl
            }
        }
    }

    private fun onFetchHeaderThemeFailed(throwable: Throwable) {
        Timber.e(throwable, "Fetching header theme failed")
    }

    fun refresh() {
        fetchHeaderTheme()
    }

}
