/*
 * Renders the car rental list screen: a toolbar above a body that switches between error, loading,
 * list and empty views according to the view model's state flow. State is collected with lifecycle
 * awareness, and the toolbar's back click goes to the back-pressed dispatcher. Row clicks go to
 * the view model's onCarRentalClicked. Opening details happens only when an OpenDetails event
 * arrives on the separate navigationEvents flow, which then starts the details activity for that
 * event's category.
 */
package net.dalvetor.mobile.carrental.list

import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import app.ui.states.EmptyContent
import app.ui.states.ErrorContent
import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import quicklink.QuickLinkSection
import quicklink.quickLinkSubtitled
import quicklink.quickLinkTitled
import net.dalvetor.mobile.R
import net.dalvetor.mobile.carrental.details.CarRentalDetailsActivity
import net.dalvetor.mobile.presentation.carrental.list.CarRentalListViewModel
import net.dalvetor.mobile.presentation.carrental.list.model.CarRentalListNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.carrental.list.model.CarRentalListUIModel
import net.dalvetor.mobile.presentation.genericcontent.carrental.list.model.CarRentalUIModel
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.SurfaceColors
import app.theme.ThemeAccessors
import toolbar.MCOToolbarWithTitle

@Composable
fun CarRentalListScreen(
    modifier: Modifier = Modifier,
    viewModel: CarRentalListViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Collection follows the lifecycle, so state is only gathered while the screen is at least
    // started; the delegate makes each read of state track the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The owner can be absent, so the dispatcher is nullable; in that case the toolbar back click
    // does nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Navigation events are handled outside the state branches, so they act whichever state is
    // currently on screen.
    HandleNavigation(viewModel.navigationEvents)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.surface.primary)
    ) {
        MCOToolbarWithTitle(
            title = stringResource(id = R.string.Car_Rental_Title),
            onNavigationClick = { onBackPressedDispatcher?.onBackPressed() },
            navigationIcon = 2131165412,
        )
        // Branches on the state type. A Normal state with no rentals shows the empty view, not an
        // empty list.
        StateCrossfade(state) { uiState ->
            when (uiState) {
                is TypedUIState.Error -> {
                    // Retry goes straight to the view model's reload; any new state then reaches
                    // this screen through the same state flow.
                    ErrorContent(
                        iconRes = 2131165450,
                        title = stringResource(id = 2131886194),
                        body = stringResource(id = 2131886193),
                        modifier = Modifier.fillMaxSize(),
                        onRetry = viewModel::reload,
                    )
                }
                // Loading shows only a blank spacer that fills the space, with no progress
                // indicator.
                TypedUIState.Loading -> Spacer(modifier = Modifier.fillMaxSize())
                is TypedUIState.Normal -> {
                    if (uiState.data.carRentals.isNotEmpty()) {
                        NormalContent(model = uiState.data, onCarRentalClick = viewModel::onCarRentalClicked)
                    } else {
                        EmptyContent(
                            iconRes = R.drawable.emptyimageplaceholder,
                            title =  stringResource(id = R.string.Car_Rental_Empty_Title),
                            body =  stringResource(id = R.string.Car_Rental_Empty_Body),
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = Dimens.space32),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun HandleNavigation(navigationEvents: EventFlow<CarRentalListNavigationAction>) {
    val context: Context = LocalContext.current
    // Only OpenDetails is acted on; any other navigation action is ignored here.
    navigationEvents.RetrieveAsEffect { event ->
        if (event is CarRentalListNavigationAction.OpenDetails) {
            // The context is read during composition and captured by the effect's lambda, so the
            // activity is started from the screen's own context.
            context.startActivity(CarRentalDetailsActivity.createIntent(context = context, category = event.category))
        }
    }
}

@Composable
private fun NormalContent(
    model: CarRentalListUIModel,
    modifier: Modifier = Modifier,
    onCarRentalClick: (CarRentalUIModel) -> Unit
) {
    // Scrolling is applied before padding, so the padding scrolls along with the rows.
    QuickLinkSection(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(Dimens.space24),
    ) {
        model.carRentals.forEachIndexed { index, carRental ->
            val logoUrl = carRental.logoUrl
            // Copying the property into a local lets the null check smart-cast it: rows with a
            // logo show it as an image, and rows without one fall back to a fixed icon.
            if (logoUrl != null) {
                quickLinkSubtitled(
                    onClick = { onCarRentalClick(carRental) },
                    title = carRental.name,
                    subtitle = null,
                    imageUrl = logoUrl,
                    trailingIcon = 2131165431,
                )
            } else {
                quickLinkTitled(
                    onClick = { onCarRentalClick(carRental) },
                    title = carRental.name,
                    icon = 2131165315,
                    iconTint = null,
                    trailingIcon = 2131165431,
                )
            }

            // Adds an indented divider after every row except the last. For example, with three
            // rentals, rows 0 and 1 get a divider and row 2 does not.
            when (index) {
                model.carRentals.lastIndex -> Unit
                else -> {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = Dimens.space24),
                        color = SurfaceColors.surface6,
                    )
                }
            }
        }
    }
}
