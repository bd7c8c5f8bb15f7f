/*
 * Builds the dashboard: a pull-to-refresh container holding an optional news alert banner and a
 * themed header. The header's placeholder holds weather and search chips, and its content holds
 * saved flights, parking tiles, the parking widget and waiting times. Four view models supply
 * state, each collected with lifecycle awareness, and one refresh coroutine asks each of them to
 * reload in turn. One-off navigation events from the dashboard view model are handled by
 * HandleNavigation, while other exits leave through the caller's callbacks. Status bar icon
 * darkness follows whether a news alert exists and is forced back to dark icons on pause and on
 * disposal.
 */
package net.dalvetor.mobile.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import tiles.TileButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.poser.extension.openUriSafely
import com.jalsanix.utility.poser.utils.DisposableEffectWithLifecycle
import com.jalsanix.utility.poser.utils.stringResource
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.PrimaryButton
import net.dalvetor.mobile.component.flightcard.FlightCard
import net.dalvetor.mobile.component.flightcard.FlightCardEmpty
import net.dalvetor.mobile.component.flightcard.FlightCardLoading
import net.dalvetor.mobile.header.composable.GenericImageHeader
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.parking.widget.RememberParkingWidget
import net.dalvetor.mobile.presentation.dashboard.DashboardFlightCardViewModel
import net.dalvetor.mobile.presentation.dashboard.DashboardViewModel
import net.dalvetor.mobile.presentation.dashboard.model.DashboardNavigationAction
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel
import net.dalvetor.mobile.presentation.dashboard.model.WeatherUIModel
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel
import net.dalvetor.mobile.waittime.composable.WaitingTimes
import newsalert.NewsAlertBanner
import app.parking.ParkingWidgetViewModel
import shapes.IndicatorShape
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.ThemeAccessors
import weather.compose.WeatherIcon

/**
 * Each view model parameter defaults to one obtained with the factory from LocalViewModelFactory,
 * so passing an instance replaces it. Adding a flight, opening a bookmark, search and parking
 * availability leave through the callbacks, while URLs and remember-parking come back through the
 * dashboard view model's navigation flow.
 */
@Composable
fun DashboardScreen(
    onAddFlight: () -> Unit,
    onBookmark: (FlightCardUIModel) -> Unit,
    onSearchClicked: () -> Unit,
    onParkingAvailability: () -> Unit,
    modifier: Modifier = Modifier,
    headerThemeViewModel: HeaderThemeViewModel = viewModel(factory = LocalViewModelFactory.current),
    flightCardViewModel: DashboardFlightCardViewModel = viewModel(factory = LocalViewModelFactory.current),
    dashboardViewModel: DashboardViewModel = viewModel(factory = LocalViewModelFactory.current),
    parkingWidgetViewModel: ParkingWidgetViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so values
    // emitted in the background appear on return.
    val flightBookmarksState by flightCardViewModel.state.collectAsStateWithLifecycle()
    val pullRefreshState = rememberPullToRefreshState()
    // Refresh status is local UI state, not taken from any view model; refreshAll sets it and
    // clears it after a fixed delay.
    var isRefreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // The value collected from the parking view model's `loading` flow drives two things below:
    // the last argument of the parking tile and whether the second tile is shown at all.
    val hasRememberedParking by parkingWidgetViewModel.loading.collectAsStateWithLifecycle()

    val weather by dashboardViewModel.weather.collectAsStateWithLifecycle()
    val newsAlert by dashboardViewModel.newsAlert.collectAsStateWithLifecycle()

    // Runs on every composition; the collection itself lives in the effect inside
    // HandleNavigation.
    HandleNavigation(dashboardViewModel.navigationActions)

    val systemUiController = rememberSystemUiController()

    // Light status bar icons while a news alert banner is shown, dark ones otherwise
    fun updateStatusBarStyle() {
        // Both branches keep the bar transparent, so only icon darkness changes: true when an
        // alert is present, false when there is none.
        if (newsAlert != null) {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = true
            )
        } else {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = false
            )
        }
    }

    // On resume the alert-based style is applied again; on pause dark icons are forced, matching
    // the disposal below, so leaving the screen leaves dark icons for whatever comes next.
    DisposableEffectWithLifecycle(
        onResume = { updateStatusBarStyle() },
        onPause = {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = true
            )
        }
    )

    // Keyed on newsAlert, so every change disposes the old effect before running this body again.
    // Example: an alert goes from present to null; onDispose first sets darkIcons true, then this
    // body sets it false.
    DisposableEffect(systemUiController, newsAlert) {
        if (newsAlert != null) {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = true
            )
        } else {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = false
            )
        }
        // Restores dark icons when the screen leaves composition or before the effect reruns for a
        // new key.
        onDispose {
            systemUiController.setStatusBarColor(
                color = Color.Transparent,
                darkIcons = true
            )
        }
    }

    // Launched in the composition's scope, so leaving the screen cancels the coroutine. The four
    // reload calls are made one after another in this order before the delay starts.
    fun refreshAll() {
        scope.launch {
            isRefreshing = true
            headerThemeViewModel.refresh()
            flightCardViewModel.retry()
            dashboardViewModel.loadContent()
            parkingWidgetViewModel.reload()
            // Keeps the indicator spinning at least briefly. Example: a pull released at t=0 shows
            // the spinner until about 500 ms after the last reload call returns.
            delay(500)
            isRefreshing = false
        }
    }

    // The caller's modifier goes on this box, not on the inner column. A release past the 120.dp
    // threshold triggers onRefresh, and the indicator is pinned to the top centre.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = { refreshAll() },
        modifier = modifier,
        state = pullRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullRefreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = ThemeAccessors.colors.background.elevated,
                color = ThemeAccessors.colors.brand.primary,
                threshold = 120.dp
            )
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeAccessors.colors.background.primary)
        ) {
            // The banner appears only for a non-null alert; tapping it passes alert.link to
            // openUrl only when the link is non-null, so alerts without a link do nothing.
            newsAlert?.let {
                NewsAlertBanner({ alert -> alert.link?.let(dashboardViewModel::openUrl) }, it)
            }

            // showImage is false, so the header shows its placeholder row: chips aligned to the
            // end, weather first and then search. A null weather drops its chip and leaves search
            // alone at the end.
            GenericImageHeader(
                modifier = Modifier.fillMaxSize(),
                viewModel = headerThemeViewModel,
                placeholder = {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = Dimens.space16),
                        horizontalArrangement = Arrangement.End
                    ) {
                        weather?.let {
                            WeatherIndicator(it)
                        }
                        SearchIndicator(
                            onClick = onSearchClicked,
                            modifier = Modifier.padding(start = Dimens.space6)
                        )
                    }
                },
                showImage = false,
                content = {
                    Column(modifier = Modifier.padding(bottom = Dimens.spaceSection)) {
                        // Receives the whole TypedUIState, so loading, error and empty handling
                        // happen inside FlightBookmarks.
                        FlightBookmarks(
                            onAddFlight = onAddFlight,
                            onBookmark = onBookmark,
                            state = flightBookmarksState
                        )
                        // IntrinsicSize.Max together with fillMaxHeight on each tile makes both
                        // tiles as tall as the taller one, and weight(1f) splits the width
                        // equally. With the second tile hidden, the single tile takes the full
                        // width.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Max)
                                .padding(horizontal = Dimens.space16)
                                .padding(bottom = Dimens.space16),
                            horizontalArrangement = Arrangement.spacedBy(Dimens.space16)
                        ) {
                            TileButton(
                                2131165503,
                                stringResource(2131886657),
                                onParkingAvailability,
                                Modifier
                                    .weight(1f)
                                    .fillMaxHeight(),
                                ThemeAccessors.colors.content.action,
                                hasRememberedParking
                            )
                            // The remember parking shortcut is only offered while no spot is saved
                            if (!hasRememberedParking) {
                                // The click goes to the dashboard view model rather than to a
                                // screen callback.
                                TileButton(
                                    2131165517,
                                    stringResource(2131886710),
                                    dashboardViewModel::openRememberParking,
                                    Modifier
                                        .weight(1f)
                                        .fillMaxHeight(),
                                    ThemeAccessors.colors.content.action
                                )
                            }
                        }
                        // Shares the same parkingWidgetViewModel instance that supplies the tile
                        // flag, so the reload in refreshAll affects both the widget and the tile
                        // row.
                        RememberParkingWidget(
                            Modifier
                                .padding(horizontal = Dimens.space16)
                                .padding(bottom = Dimens.space16),
                            ThemeAccessors.colors.content.action,
                            ThemeAccessors.colors.content.actionSecondary,
                            parkingWidgetViewModel
                        )
                        // It receives only a modifier and no view model from this screen, so
                        // refreshAll does not reach it directly.
                        WaitingTimes(
                            Modifier.padding(
                                horizontal = Dimens.spaceScreenHorizontal,
                                vertical = Dimens.spaceSmall
                            )
                        )
                    }
                }
            )
        }
    }
}

/**
 * A round, translucent chip that forwards taps to onClick. Clipping comes before clickable, so the
 * ripple stays inside IndicatorShape, and padding comes last, so the whole tinted area is
 * tappable. The icon has a null content description, so this code gives the chip no accessibility
 * label.
 */
@Composable
private fun SearchIndicator(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(IndicatorShape)
            .clickable(onClick = onClick)
            .background(Color.Black.copy(alpha = 0.2f))
            .padding(Dimens.space6),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_search),
            contentDescription = null,
            colorFilter = ColorFilter.tint(ThemeAccessors.colors.content.onHeader)
        )
    }
}

/**
 * Uses the same shape and translucent black backdrop as the search chip but is not clickable and
 * has taller vertical padding (space12 against space6). It shows the weather icon next to the
 * temperature text, tinted for the header.
 */
@Composable
private fun WeatherIndicator(
    weather: WeatherUIModel
) {
    Row(
        modifier = Modifier
            .clip(IndicatorShape)
            .background(Color.Black.copy(alpha = 0.2f))
            .padding(
                horizontal = Dimens.space6,
                vertical = Dimens.space12
            ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        WeatherIcon(weather)
        Text(
            text = stringResource(weather.temperature),
            color = ThemeAccessors.colors.content.onHeader,
            style = ThemeAccessors.typography.bodyLarge
        )
    }
}

/**
 * Maps the bookmark state to UI. Loading shows a placeholder card. An error and an empty list both
 * show the empty card, whose tap adds a flight. A non-empty list shows every card followed by an
 * add button. The error payload is Unit, so no error detail is available to show.
 */
@Composable
private fun FlightBookmarks(
    onAddFlight: () -> Unit,
    onBookmark: (FlightCardUIModel) -> Unit,
    state: TypedUIState<ImmutableList<FlightCardUIModel>, Unit>,
    modifier: Modifier = Modifier
) {
    // The content lambda reads `it`, the state handed in by StateCrossfade, rather than the outer
    // `state`.
    StateCrossfade(
        state = state,
        modifier = modifier
    ) {
        when (it) {
            is TypedUIState.Loading -> {
                FlightCardLoading(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.space16)
                        .padding(bottom = Dimens.space16)
                )
            }

            is TypedUIState.Error -> {
                FlightCardEmpty(
                    onClick = onAddFlight,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.space16)
                        .padding(bottom = Dimens.space16)
                )
            }

            is TypedUIState.Normal -> {
                // Treated the same as Error, so the user cannot tell an empty list from a failed
                // load.
                if (it.data.isEmpty()) {
                    FlightCardEmpty(
                        onClick = onAddFlight,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Dimens.space16)
                            .padding(bottom = Dimens.space16)
                    )
                } else {
                    Column(
                        modifier = Modifier.padding(bottom = Dimens.space16),
                        verticalArrangement = Arrangement.spacedBy(Dimens.spaceBetweenCards),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Cards are emitted with forEach and no keys, all sharing the one
                        // onBookmark handler.
                        it.data.forEach { item ->
                            FlightCard(
                                flight = item,
                                onClick = onBookmark,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = Dimens.space16)
                            )
                        }
                        // The add button appears only under a non-empty list. It is centred by the
                        // column's horizontal alignment rather than stretched to full width.
                        PrimaryButton(
                            text = stringResource(2131886254),
                            onClick = onAddFlight,
                            leadingIcon = 2131165512
                        )
                    }
                }
            }
        }
    }
}

/**
 * Turns one-off dashboard events into actions through RetrieveAsEffect. OpenUrl goes through
 * openUriSafely on the platform URI handler. OpenRememberParking starts the activity built by
 * RememberParkingActivity.newIntent with the current context.
 */
@Composable
private fun HandleNavigation(navigationActionFlow: EventFlow<DashboardNavigationAction>) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current

    navigationActionFlow.RetrieveAsEffect {
        when (it) {
            is DashboardNavigationAction.OpenUrl -> uriHandler.openUriSafely(it.url)
            is DashboardNavigationAction.OpenRememberParking ->
                context.startActivity(
                    RememberParkingActivity.newIntent(context)
                )
        }
    }
}
