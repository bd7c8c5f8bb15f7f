/*
 * Renders the airline list screen from the view model's UI state: a toolbar with a back button
 * sits above a crossfaded body that shows either the airline list, an empty state, a blank loading
 * area or an error state with retry. Tapping an airline calls the view model's openAirlineDetails.
 * Navigation actions from the view model's event flow are handled separately from the rendered
 * state, and an OpenDetails action starts the details activity. The list itself is a scrollable
 * quick-link section with a logo or a fallback icon per airline and dividers between rows.
 */
package net.dalvetor.mobile.airline.list

import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.SurfaceColors
import app.theme.ThemeAccessors
import quicklink.QuickLinkSection
import quicklink.quickLinkSubtitled
import quicklink.quickLinkTitled
import toolbar.MCOToolbarWithTitle
import app.ui.states.EmptyContent
import app.ui.states.ErrorContent

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState

import net.dalvetor.mobile.R
import net.dalvetor.mobile.airline.details.AirlineDetailsActivity
import net.dalvetor.mobile.presentation.genericcontent.airline.list.AirlineListViewModel
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineListNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineListUIModel
import net.dalvetor.mobile.presentation.genericcontent.airline.list.model.AirlineUIModel

@Composable
fun AirlineListScreen(
    modifier: Modifier = Modifier,
    model: AirlineListViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Collection is lifecycle-aware, so state updates are only gathered while the lifecycle is at
    // least started.
    val state by model.state.collectAsStateWithLifecycle()

    // The owner can be absent, so the dispatcher is nullable; without it the toolbar's back click
    // does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // One-off navigation events are consumed here instead of being part of the state that drives
    // the layout below.
    model.navigationActions.HandleNavigation()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.surface.surface0),
    ) {
        MCOToolbarWithTitle(
            title = stringResource(R.string.hq_title),
            onNavigationClick = { onBackPressedDispatcher?.onBackPressed() },
            navigationIcon = R.drawable.ic_back
        )

        StateCrossfade(
            state = state
        ) {
            // The body covers three state kinds, and a failure offers a retry that calls the view
            // model's refresh.
            when (it) {
                is TypedUIState.Normal -> {
                    // A Normal state with zero airlines shows the empty-content illustration and
                    // texts rather than an empty section.
                    if (it.data.airlines.isNotEmpty()) NormalContent(
                        model = it.data,
                        onAirlineClick = model::openAirlineDetails
                    ) else EmptyContent(
                        iconRes = R.drawable.img_empty_content_favorites,
                        title = stringResource(R.string.empty_content_title),
                        body = stringResource(R.string.empty_content_desc),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = Dimens.space32)
                    )
                }

                // While loading, nothing is drawn, but the box still fills the space the other
                // states occupy.
                TypedUIState.Loading -> Box(Modifier.fillMaxSize())

                is TypedUIState.Error -> ErrorContent(
                    iconRes = R.drawable.error_404,
                    title = stringResource(R.string.error_content_title),
                    body = stringResource(R.string.error_content_desc),
                    onRetry = model::refresh,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

@Composable
private fun EventFlow<AirlineListNavigationAction>.HandleNavigation() {
    // The context is read during composition so that the effect below can use it to start an
    // activity.
    val context = LocalContext.current
    RetrieveAsEffect {
        // OpenDetails carries the airline's IATA code, which becomes part of the details
        // activity's intent.
        when (it) {
            is AirlineListNavigationAction.OpenDetails -> context.startActivity(
                AirlineDetailsActivity.createIntent(
                    context,
                    it.iata
                )
            )
        }
    }
}

@Composable
private fun NormalContent(
    model: AirlineListUIModel,
    onAirlineClick: (airline: AirlineUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Because padding comes after verticalScroll, the padding belongs to the scrolled content and
    // moves with it.
    QuickLinkSection(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(Dimens.space16)
    ) {
        // The index is used only to decide whether a divider follows the row.
        model.airlines.forEachIndexed { index, airline ->
            when (airline.squareLogoUrl) {
                // Without a square logo URL, the row shows the airplane icon and no subtitle; with
                // a URL, it loads that image, and both variants share the square placeholder.
                null -> quickLinkSubtitled(
                    title = airline.name,
                    onClick = { onAirlineClick(airline) },
                    icon = R.drawable.ic_airplane,
                    subtitle = null,
                    imagePlaceholder = R.drawable.img_logo_square
                )

                else -> quickLinkTitled(
                    title = airline.name,
                    onClick = { onAirlineClick(airline) },
                    imageUrl = airline.squareLogoUrl,
                    imagePlaceholder = R.drawable.img_logo_square
                )
            }

            // No divider after the last airline
            if (index != model.airlines.lastIndex) {
                // With three airlines, indices 0 and 1 each get a divider and index 2 does not,
                // which gives two dividers, each inset from the start.
                HorizontalDivider(
                    modifier = Modifier.padding(start = Dimens.space16),
                    color = SurfaceColors.divider
                )
            }
        }
    }
}
