/*
 * Renders the parking availability screen: a top bar with a back button, a description with
 * booking and map buttons, a section that changes with the load state, and a generic content block
 * below it. ParkingAvailabilityScreen collects the view model's state in a lifecycle-aware way and
 * hands it to Content, which crossfades between shimmer placeholders, zone lists and a timeout
 * error through contentForState. Button lambdas call view model methods, and the navigation events
 * those methods emit come back through HandleNavigation, which starts an activity or opens a link.
 * Model data flows down from ParkingAvailabilityUIModel to zones and then to locations, each drawn
 * as a row with dividers between rows.
 */
package net.dalvetor.mobile.parkingavailability.composable

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.poser.extension.openUriSafely
import com.jalsanix.utility.poser.utils.stringResource
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.PrimaryButton
import net.dalvetor.mobile.component.button.SecondaryButton
import net.dalvetor.mobile.component.button.TextButton
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingAvailabilityTerminal
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotStatus
import net.dalvetor.mobile.genericcontent.page.composables.GenericContentPageContent
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentArgs
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentViewModel
import net.dalvetor.mobile.presentation.parkingavailability.ParkingAvailabilityViewModel
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityLocationUIModel
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityNavigationAction
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModel
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingZoneUIModel
import app.ui.states.ErrorContent
import app.theme.ThemeAccessors as AppTheme
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.OverlayColors
import app.theme.SurfaceColors

/**
 * Turns navigation events from the view model's event flow into side effects: OpenMap starts the
 * map activity with a fixed identifier argument, and OpenUrl opens a fixed booking link through
 * the openUriSafely extension on the URI handler. The context and the URI handler are composition
 * locals, so they are read here in composable scope and captured by the effect lambda.
 */
@Composable
private fun HandleNavigation(flow: EventFlow<ParkingAvailabilityNavigationAction>) {
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    flow.RetrieveAsEffect { destination ->
        when (destination) {
            is ParkingAvailabilityNavigationAction.OpenMap ->
                context.startActivity(MapActivity.createIntent(context, "6328595544932352"))

            is ParkingAvailabilityNavigationAction.OpenUrl ->
                uriHandler.openUriSafely("https://parking.airport.example/book/MCO/Parking?parkingCmd=collectParkingDetails")
        }
    }
}

/**
 * Placeholder shown while loading, laid out like the loaded list: the overview title above one
 * clipped container of shimmer rows.
 */
@Composable
private fun LoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(horizontal = Dimens.space16),
        verticalArrangement = Arrangement.Top
    ) {
        // The same modifier is applied to the nested columns, mirroring the list and zone layout
        Column(
            modifier = modifier.padding(top = Dimens.space40),
            verticalArrangement = Arrangement.spacedBy(Dimens.space32),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(R.string.parking_availability_overview_title),
                    modifier = Modifier.padding(bottom = Dimens.space16),
                    color = AppTheme.colors.surface.secondary,
                    style = AppTheme.typography.title
                )

                Column(
                    modifier = Modifier
                        .clip(AppTheme.shapes.container)
                ) {
                    // The literals 4 and 3 must change together so dividers fall only between
                    // rows: indexes 0, 1 and 2 each get a divider below them and index 3 does not,
                    // which gives three dividers for four rows.
                    repeat(4) { index ->
                        AvailabilityLocationLoading()
                        if (index != 3) {
                            Divider(color = SurfaceColors.surface6)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds a label and value pair such as "status: Open", with both the text and the color chosen
 * per status. Closed and Full share the alert color. Unknown uses the same tertiary color as the
 * prefix label, so it does not stand out. Both whens are expressions with no else branch, so a new
 * status value fails to compile until both are extended.
 */
@Composable
private fun LocationStatus(status: ParkingLotStatus, modifier: Modifier = Modifier) {
    val statusText = when (status) {
        ParkingLotStatus.Open -> stringResource(R.string.parking_availability_location_status_open)
        ParkingLotStatus.Closed -> stringResource(R.string.parking_availability_location_status_closed)
        ParkingLotStatus.Full -> stringResource(R.string.parking_availability_location_status_full)
        ParkingLotStatus.Unknown -> stringResource(R.string.parking_availability_location_status_unknown)
    }
    val textColor = when (status) {
        ParkingLotStatus.Open -> AppTheme.colors.success.secondary
        ParkingLotStatus.Closed -> AppTheme.colors.alert.primary
        ParkingLotStatus.Full -> AppTheme.colors.alert.primary
        ParkingLotStatus.Unknown -> AppTheme.colors.text.tertiary
    }

    Row(modifier = modifier) {
        Text(
            text = stringResource(R.string.parking_availability_location_status),
            modifier = Modifier.padding(end = Dimens.space4),
            color = AppTheme.colors.text.tertiary,
            style = AppTheme.typography.caption
        )
        Text(text = statusText, color = textColor, style = AppTheme.typography.captionStrong)
    }
}

/**
 * Loaded layout: the zone list, then a centered row pairing the last-updated text with a refresh
 * button that forwards to onRefreshClicked.
 */
@Composable
private fun NormalContent(
    model: ParkingAvailabilityUIModel,
    onRefreshClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(horizontal = Dimens.space16)) {
        AvailabilityList(model, modifier = Modifier.padding(top = Dimens.space40, bottom = Dimens.space24))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // lastUpdated comes from the model and is resolved to text at render time through the
            // stringResource overload.
            Text(
                text = stringResource(model.lastUpdated),
                color = SurfaceColors.surface2,
                style = AppTheme.typography.caption
            )
            TextButton(
                text = stringResource(R.string.parking_availability_refresh),
                onClick = { onRefreshClicked() },
                leadingIcon = R.drawable.ic_refresh
            )
        }
    }
}

/**
 * Both view models default to instances built by the factory from LocalViewModelFactory, so a
 * caller can pass its own instances instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParkingAvailabilityScreen(
    modifier: Modifier = Modifier,
    model: ParkingAvailabilityViewModel = viewModel(factory = LocalViewModelFactory.current),
    genericContentModel: GenericContentViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val state by model.state.collectAsStateWithLifecycle()
    // Null when no back-dispatcher owner is provided; navigateBack then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Called on every composition of the screen, so navigation events are consumed only while the
    // screen is shown.
    HandleNavigation(model.navigationEvents)
    val systemUiController = rememberSystemUiController()

    // Keyed on the controller, so the status bar is set once while the controller stays the same.
    // Leaving the composition sets the status bar back to transparent with light icons.
    DisposableEffect(systemUiController) {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
        onDispose {
            systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
        }
    }

    // The column background and the top bar container both use overlay1, so the bar does not stand
    // out from the page.
    Column(modifier = modifier.background(OverlayColors.overlay1)) {
        TopAppBar(
            title = {
            },
            navigationIcon = {
                navigationIcon(backDispatcher)
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = OverlayColors.overlay1)
        )

        // A single scroll container holds both the state-driven content and the generic content,
        // so they scroll as one page beneath the fixed top bar.
        Column(modifier = Modifier
            .verticalScroll(rememberScrollState())) {

            Content(
                state = state,
                onBookParkingClicked = { model.openBookingUrl() },
                onMapClicked = { model.openMap() },
                onRetryClicked = { model.retry() },
                onRefreshClicked = { model.refresh() }
            )

            // The generic content block is driven by its own view model, and the string argument
            // identifies the page it shows.
            GenericContentPageContent(
                GenericContentArgs("parking-availability"),
                genericContentModel,
                Modifier.padding(vertical = Dimens.space16)
            )

        }
    }
}

/**
 * The icon has a null content description, so it carries no accessibility label of its own.
 */
@Composable
private fun navigationIcon(backDispatcher: OnBackPressedDispatcher?) {
    IconButton(onClick = { navigateBack(backDispatcher) }) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null
        )
    }
}

/**
 * The safe call turns a missing dispatcher into a no-op. Otherwise onBackPressed runs the enabled
 * registered callbacks, or the dispatcher's fallback when none is enabled.
 */
private fun navigateBack(backDispatcher: OnBackPressedDispatcher?) {
    backDispatcher?.onBackPressed()
}

/**
 * Maps each of the three terminals to its own drawable. The when has no else branch, so a new
 * terminal value must be given an image here before it compiles.
 */
@Composable
private fun TerminalIcon(terminal: ParkingAvailabilityTerminal, modifier: Modifier = Modifier) {
    val iconRes = when (terminal) {
        ParkingAvailabilityTerminal.TerminalA -> R.drawable.png_terminal_a
        ParkingAvailabilityTerminal.TerminalB -> R.drawable.png_terminal_b
        ParkingAvailabilityTerminal.TerminalC -> R.drawable.png_terminal_c
    }

    Column(modifier = modifier) {
        Image(painterResource(iconRes), contentDescription = null)
    }
}

/**
 * Stacks zones in model order with 32 units of spacing between them. An empty zone list draws an
 * empty column.
 */
@Composable
private fun AvailabilityList(model: ParkingAvailabilityUIModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.space32)
    ) {
        model.parkingZones.forEach { zone ->
            AvailabilityZone(zone)
        }
    }
}

/**
 * One location row. The two sides take weights 1 and 0.7, so with 340dp of width left after
 * padding, the name column gets 200dp and the rate box gets 140dp.
 */
@Composable
private fun AvailabilityLocation(model: ParkingAvailabilityLocationUIModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface.primary)
            .padding(Dimens.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(model.name),
                color = AppTheme.colors.text.tertiary,
                style = AppTheme.typography.body
            )
            LocationStatus(status = model.status)
        }
        Box(modifier = Modifier.weight(0.7f), contentAlignment = Alignment.CenterEnd) {
            // The terminal icon is optional. When present it sits at the start of the box, while
            // the rate column is aligned to the end of the same box.
            model.terminal?.let {
                TerminalIcon(it, Modifier.align(Alignment.CenterStart).padding(end = Dimens.space12))
            }
            Column(
                modifier = Modifier.align(Alignment.CenterEnd),
                horizontalAlignment = Alignment.End
            ) {
                Text(
                    text = stringResource(model.rate),
                    color = AppTheme.colors.text.tertiary,
                    style = AppTheme.typography.bodyStrong
                )
                // The EV charging label appears only when the model flag is set, so rows without
                // it are one line shorter on the right.
                if (model.showEvCharging) {
                    Text(
                        text = stringResource(R.string.parking_availability_ev_charging),
                        color = AppTheme.colors.success.secondary,
                        style = AppTheme.typography.captionStrong
                    )
                }
            }
        }
    }
}

/**
 * Shimmer version of a location row. One shimmer with window bounds is shared by all five spacers,
 * so they animate in step across the window. In each chain, padding comes before clip and
 * background, so the gap itself is not painted. Unlike the real row, the right side here has
 * weight 1 rather than 0.7.
 */
@Composable
private fun AvailabilityLocationLoading(modifier: Modifier = Modifier) {
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface.primary)
            .padding(Dimens.space16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Spacer(
                modifier = Modifier
                    .shimmer(shimmer)
                    .padding(bottom = Dimens.space8)
                    .clip(AppTheme.shapes.placeholder)
                    .background(OverlayColors.overlay2)
                    .size(150.dp, 22.dp),
            )

            Spacer(
                modifier = Modifier
                    .shimmer(shimmer)
                    .clip(AppTheme.shapes.placeholder)
                    .background(OverlayColors.overlay2)
                    .size(88.dp, 16.dp),
            )
        }

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                modifier = Modifier
                    .shimmer(shimmer)
                    .padding(end = Dimens.space12)
                    .clip(AppTheme.shapes.placeholder)
                    .background(OverlayColors.overlay2)
                    .size(33.dp, 24.dp),
            )

            Column(horizontalAlignment = Alignment.End) {
                Spacer(
                    modifier = Modifier
                        .shimmer(shimmer)
                        .padding(bottom = Dimens.space8)
                        .clip(AppTheme.shapes.placeholder)
                        .background(OverlayColors.overlay2)
                        .size(61.dp, 22.dp),
                )

                Spacer(
                    modifier = Modifier
                        .shimmer(shimmer)
                        .clip(AppTheme.shapes.placeholder)
                        .background(OverlayColors.overlay2)
                        .size(79.dp, 16.dp),
                )
            }
        }
    }
}

/**
 * One zone: an optional title, then its locations inside a clipped container with dividers between
 * them.
 */
@Composable
private fun AvailabilityZone(model: ParkingZoneUIModel, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        model.title?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(bottom = Dimens.space16),
                color = AppTheme.colors.surface.secondary,
                style = AppTheme.typography.title
            )
        }

        Column(modifier = Modifier.clip(AppTheme.shapes.container)) {
            model.locations.forEachIndexed { index, location ->
                AvailabilityLocation(location)
                // Comparing against lastIndex keeps the divider off the last row. An empty
                // locations list has a lastIndex of -1, but the loop never runs, so nothing is
                // drawn.
                if (index != model.locations.lastIndex) {
                    Divider(color = SurfaceColors.surface6)
                }
            }
        }
    }
}

/**
 * The description and the booking and map buttons stay visible in every state. Only the section
 * below them is swapped when the state changes.
 */
@Composable
private fun Content(
    state: TypedUIState<ParkingAvailabilityUIModel, Unit>,
    onBookParkingClicked: () -> Unit,
    onMapClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onRefreshClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.padding(horizontal = Dimens.space16)) {
        Text(
            text = stringResource(R.string.parking_availability_description),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body
        )

        Row(
            modifier = Modifier.padding(top = Dimens.space16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.space16)
        ) {
            PrimaryButton(
                text = stringResource(R.string.parking_availability_book_parking),
                onClick = { onBookParkingClicked() },
                leadingIcon = R.drawable.ic_arrow
            )
            SecondaryButton(
                text = stringResource(R.string.parking_availability_view_map),
                onClick = { onMapClicked() },
                leadingIcon = R.drawable.ic_location_pin
            )
        }

        // StateCrossfade animates between states and passes the current state into the lambda as
        // it.
        StateCrossfade(state = state) {
            contentForState(it, onRetryClicked, onRefreshClicked, it)
        }
    }
}

/**
 * Chooses the body for each state kind. An error shows the timeout icon, title and description
 * with 80dp of vertical padding, and its retry action calls onRetryClicked. Loading shows the
 * shimmer placeholder, and Normal renders the loaded data with the refresh callback.
 */
@Composable
private fun contentForState(
    state: TypedUIState<ParkingAvailabilityUIModel, Unit>,
    onRetryClicked: () -> Unit,
    onRefreshClicked: () -> Unit,
    it: TypedUIState<ParkingAvailabilityUIModel, Unit>
) {
    when (state) {
        is TypedUIState.Error -> ErrorContent(
            R.drawable.ic_timeout,
            stringResource(R.string.parking_availability_timeout_error_title),
            stringResource(R.string.parking_availability_timeout_error_description),
            Modifier
                .fillMaxWidth()
                .padding(vertical = 80.dp),
            onRetryClicked
        )
        is TypedUIState.Loading -> LoadingContent()
        is TypedUIState.Normal -> NormalContent(state.data, onRefreshClicked)
    }
}
