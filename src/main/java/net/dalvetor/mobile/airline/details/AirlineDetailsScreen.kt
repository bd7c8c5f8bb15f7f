/*
 * Shows the details page for one airline, chosen by its IATA code, and turns the view model's
 * state and one-off navigation events into UI and platform actions. AirlineDetailsScreen asks the
 * view model to load the airline, then shows a toolbar above a crossfade between error, loading
 * and normal content. HandleNavigation collects the view model's event flow and opens a URL, dials
 * a number or launches the map activity. NormalContent draws the contact block, an optional
 * markdown description and a list of placemark quick links, and sends every click back through the
 * view model's callbacks.
 */
package net.dalvetor.mobile.airline.details

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.poser.extension.openUriSafely
import com.jalsanix.utility.utils.android.extensions.dial
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import app.genericcontent.ui.ContactItem
import net.dalvetor.mobile.genericcontent.page.composables.MCOMarkdown
import net.dalvetor.mobile.R
import androidx.compose.ui.res.stringResource
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.presentation.genericcontent.airline.details.AirlineDetailsViewModel
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailNavigationAction.Dial
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailNavigationAction.OpenMap
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailNavigationAction.OpenUrl
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailUIModel
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.PlacemarkUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import quicklink.QuickLinkSection
import quicklink.quickLinkSubtitled
import app.ui.states.ErrorContent
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.SurfaceColors
import app.theme.ThemeAccessors
import toolbar.MCOToolbarWithTitle

/**
 * The content page composable for airline details.
 */
@Composable
fun AirlineDetailsScreen(
    iata: String,
    modifier: Modifier = Modifier,
    viewModel: AirlineDetailsViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Collected with lifecycle awareness, so updates are only gathered while the lifecycle is at
    // least started, and each new state recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Null when no back dispatcher owner is provided, in which case the toolbar's back click does
    // nothing.
    val activity = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Subscribed before the content is built, so navigation actions emitted in response to clicks
    // are handled for as long as this screen is in composition.
    HandleNavigation(viewModel.events)

    // Keyed on Unit, so the load runs once when the screen enters composition, and a later
    // recomposition with a different iata does not start a new load.
    LaunchedEffect(Unit) {
        viewModel.loadAirline(iata)
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(ThemeAccessors.colors.surface.surface1),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Uses the loaded contact's title when normal data is available, and the default string
        // resource otherwise, such as while loading or after an error.
        MCOToolbarWithTitle(
            title = state.normalDataOrNull()?.contact?.title ?: stringResource(R.string.airline_toolbar_title_default),
            onNavigationClick = { activity?.onBackPressed() },
            navigationIcon = R.drawable.ic_arrow_back
        )

        // The lambda's state parameter shadows the outer one, so each branch reads the state
        // currently being shown by the crossfade.
        StateCrossfade(
            state = state
        ) { state ->
            when (state) {
                is TypedUIState.Error -> ErrorContent(
                    iconRes = R.drawable.ic_error,
                    modifier = Modifier.fillMaxSize(),
                    title = stringResource(R.string.error_content_title),
                    body = stringResource(R.string.airline_error_message),
                    onRetry = viewModel::retry
                )
                // An empty spacer that fills the available space stands in for the content while
                // loading, so nothing is drawn until a result arrives.
                TypedUIState.Loading -> Spacer(Modifier.fillMaxSize())
                is TypedUIState.Normal -> {
                    // Clicks are passed straight to the view model as method references; this
                    // composable does not act on them itself.
                    NormalContent(
                        onLinkClicked = viewModel::onLinkClicked,
                        onPlacemarkClicked = viewModel::onPlacemarkClicked,
                        airline = state.data
                    )
                }
            }
        }
    }
}

/**
 * Dispatches each navigation action by its type, using the current context for dialling and for
 * starting activities, and the URI handler for links.
 */
@Composable
private fun HandleNavigation(flow: EventFlow<AirlineDetailNavigationAction>) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current

    flow.RetrieveAsEffect { action ->
        when (action) {
            is OpenUrl -> uriHandler.openUriSafely(action.url)
            is Dial -> context.dial(action.number)
            is OpenMap -> {
                // Falls back to the default map when the action names none
                val startPage = action.map ?: "4813734383976448"
                // Builds a map intent for one start page with a single-element array holding only
                // the action's uid, and starts it from the composition's context.
                MapActivity.createIntentWithPlacemarks(context, startPage, arrayOf(action.uid)).also { context.startActivity(it) }
            }
        }
    }
}

/**
 * Lays out the loaded airline in a padded column; its callbacks are invoked with the clicked link
 * or placemark.
 */
@Composable
private fun NormalContent(
    airline: AirlineDetailUIModel,
    onLinkClicked: (GenericContentLinkUIModel) -> Unit,
    onPlacemarkClicked: (PlacemarkUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Links inside the contact block are reported through onLinkClicked.
        ContactItem(airline.contact, onClickLink = onLinkClicked)

        Divider(
            modifier = Modifier.padding(vertical = Dimens.space24),
            color = SurfaceColors.surface8
        )

        // The description section is omitted entirely when the description is null.
        airline.description?.let { MCOMarkdown(it) }

        // The whole quick-link block, including its heading, is skipped when the airline has no
        // placemarks.
        if (airline.placemarks.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.space24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    stringResource(R.string.airline_quick_links_title),
                    style = ThemeAccessors.typography.title,
                    color = ThemeAccessors.colors.surface.onSurface
                )

                QuickLinkSection(modifier.padding(vertical = Dimens.space16)) {
                    // The index is only used to suppress the final divider; with three placemarks,
                    // lastIndex is 2, so dividers follow items 0 and 1.
                    airline.placemarks.forEachIndexed { index, placemark ->
                        quickLinkSubtitled(
                            onClick = { onPlacemarkClicked(placemark) },
                            title = placemark.title,
                            subtitle = placemark.subtitle,
                            icon = R.drawable.ic_map_pin_fill,
                            trailingIcon = R.drawable.ic_chevron_right
                        )

                        // Don't draw a divider below the last item in the list
                        if (index != airline.placemarks.lastIndex) {
                            // Indented from the start so each divider lines up under the item
                            // content rather than running to the edge.
                            Divider(
                                modifier = Modifier.padding(start = Dimens.space16),
                                color = SurfaceColors.surface8
                            )
                        }
                    }
                }
            }
        }
    }
}
