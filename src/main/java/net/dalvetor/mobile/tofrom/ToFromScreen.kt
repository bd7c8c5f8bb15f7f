/*
 * Builds a screen with a themed image header that wraps two tile buttons, a parking widget and
 * generic page content keyed "to-from". ToFromScreen gets four view models, by default from the
 * factory in LocalViewModelFactory, collects the parking loading flag and passes it down to
 * ToFromScreenContent. Tile clicks call ToFromViewModel methods. HandleNavigation turns each
 * action from toFromViewModel's event flow into a NavController navigation to the parking
 * availability route or a launch of RememberParkingActivity.
 */
package net.dalvetor.mobile.tofrom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.parking.ParkingWidgetViewModel
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.ThemeAccessors
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import net.dalvetor.mobile.genericcontent.page.composables.GenericContentPageContent
import net.dalvetor.mobile.header.composable.GenericImageHeader
import net.dalvetor.mobile.navigation.Global.ParkingAvailability as ParkingAvailabilityRoute
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.parking.widget.RememberParkingWidget
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentArgs
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentViewModel
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel
import net.dalvetor.mobile.presentation.tofrom.model.ToFromNavigationAction
import tiles.TileButton
import tofrom.ToFromViewModel

@Composable
@Suppress("LongMethod")
fun ToFromScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    model: HeaderThemeViewModel = viewModel(factory = LocalViewModelFactory.current),
    toFromViewModel: ToFromViewModel = viewModel(factory = LocalViewModelFactory.current),
    parkingViewModel: ParkingWidgetViewModel = viewModel(factory = LocalViewModelFactory.current),
    contentViewModel: GenericContentViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // The State object is passed down rather than its value, so the loading flag is read inside
    // ToFromScreenContent and not here; collection follows the lifecycle, so it pauses while the
    // screen is in the background.
    val isLoading = parkingViewModel.loading.collectAsStateWithLifecycle()

    // HandleNavigation is called on every composition of this screen and gets the same view
    // model's flow each time.
    HandleNavigation(
        flow = toFromViewModel.eventFlow(),
        navController = navController
    )

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.background.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header owns the model for the theme; the screen content sits in its content slot.
        GenericImageHeader(modifier = Modifier.fillMaxSize(), model, content = {
            ToFromScreenContent(parkingViewModel, contentViewModel, toFromViewModel, isLoading)
        })
    }
}

/**
 * Reading state.value while composing subscribes the caller to changes, so a new loading value
 * recomposes the tile row.
 */
private fun isLoading(state: State<Boolean>) = state.value

@Suppress("LongMethod")
@Composable
private fun ToFromScreenContent(
    parkingViewModel: ParkingWidgetViewModel,
    model: GenericContentViewModel,
    toFromViewModel: ToFromViewModel,
    loadingState: State<Boolean>
) {
    Column(
        modifier = Modifier.padding(bottom = Dimens.space32),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Max together with fillMaxHeight on each tile gives both tiles the height
        // of the taller one, and weight(1f) splits the width evenly; when only one tile is shown,
        // its weight gives it the full row width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = Dimens.space16),
            horizontalArrangement = Arrangement.spacedBy(Dimens.space16),
            verticalAlignment = Alignment.Top
        ) {
            // The tile is accented exactly while loading is true, and it is then the only tile in
            // the row.
            TileButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                resId = R.drawable.ic_event_direction_fill_24,
                title = stringResource(tofrom.R.string.orlando_tofrom_description),
                onClick = toFromViewModel::openParkingAvailability,
                accented = isLoading(loadingState)
            )
            // While loading, the remembered parking tile is left out, so the row holds one tile.
            if (!isLoading(loadingState)) {
                TileButton(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    resId = R.drawable.ic_pin_drop_fill_24,
                    title = stringResource(parking.R.string.remembered_parking_homepage_label),
                    onClick = toFromViewModel::openRememberParking
                )
            }
        }
        RememberParkingWidget(
            modifier = Modifier.padding(horizontal = Dimens.space16),
            viewModel = parkingViewModel
        )
        // The string "to-from" picks the generic content that this page shows below the parking
        // widget.
        GenericContentPageContent(
            args = GenericContentArgs("to-from"),
            viewModel = model
        )
    }
}

@Composable
private fun HandleNavigation(
    flow: EventFlow<ToFromNavigationAction>,
    navController: NavController
) {
    // The context is read here, in composable scope, because CompositionLocals cannot be read
    // inside the action handler.
    val context = LocalContext.current
    flow.RetrieveAsEffect { action ->
        when (action) {
            is ToFromNavigationAction.OpenParkingAvailability -> {
                // This navigates by route object inside the current NavController graph.
                navController.navigate(ParkingAvailabilityRoute)
            }

            is ToFromNavigationAction.OpenRememberParking -> {
                // Remembered parking opens as a separate Activity, not as a NavController
                // destination.
                context.startActivity(RememberParkingActivity.newIntent(context))
            }
        }
    }
}
