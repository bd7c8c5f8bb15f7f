/*
 * Draws a dismissible offline banner at the top of the screen from a ConnectivityViewModel, which
 * comes from the composition-local factory unless the caller passes one. The model's state flow is
 * collected with lifecycle awareness, so collection pauses while the lifecycle is below started.
 * The bar shows only when that state is non-null and its visible flag is true. Tapping the close
 * icon passes control back to the model through hideConnectivity.
 */
package net.dalvetor.mobile.generic.connectivity.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalsanix.utility.poser.utils.stringResource
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.connectivity.ConnectivityViewModel
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.ThemeAccessors

@Composable
fun ConnectivityBar(
    modifier: Modifier = Modifier,
    model: ConnectivityViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val state by model.state.collectAsStateWithLifecycle()

    // A null state, a null visible flag or a false flag all leave the bar out of composition, so
    // it takes no space.
    state?.visible?.let { isVisible ->
        if (isVisible) {
            // The background comes before statusBarsPadding, so the color fills the area behind
            // the status bar while the content sits below it, inset further by the bar padding.
            Box(
                modifier = modifier
                    .background(ThemeAccessors.colors.connectivityBar.background)
                    .statusBarsPadding()
                    .padding(Dimens.barPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.offline_mode_title),
                        color = ThemeAccessors.colors.connectivityBar.content,
                        style = ThemeAccessors.typography.barTitle,
                    )
                    // The subtitle is added only when lastUpdated is present; otherwise the column
                    // holds just the title.
                    state?.lastUpdated
                        ?.let { lastUpdated ->
                            Text(
                                text = lastUpdated.stringResource(),
                                color = ThemeAccessors.colors.connectivityBar.content,
                                style = ThemeAccessors.typography.barSubtitle,
                            )
                        }
                }
                // The icon aligns itself to the end of the box, so it overlaps the centered column
                // instead of being laid out beside it.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = model::hideConnectivity),
                    colorFilter = ColorFilter.tint(ThemeAccessors.colors.connectivityBar.content),
                )
            }
        }
    }
}
