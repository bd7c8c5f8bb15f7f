/*
 * Shows the waiting-time card from WaitingTimeViewModel and switches between error, loading and
 * normal layouts by the view model's TypedUIState. The public WaitingTimes reads two flows, the UI
 * state and a separate last-updated caption. It passes the caption into the error and normal
 * layouts, so both can show it whatever data the state carries. All three layouts repeat the same
 * clock-icon title header. Only the error layout wires the view model's refresh, through a
 * tappable icon.
 */
package net.dalvetor.mobile.waittime.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.utils.stringResource
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeViewModel
import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimesUIModel
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.SurfaceColors
import app.theme.TertiaryColors
import app.theme.ThemeAccessors

/**
 * The view model comes by default from the factory in LocalViewModelFactory, so callers and
 * previews can pass their own instance instead. The state and last-updated flows are collected
 * independently, so a caption change recomposes the content without a state change.
 */
@Composable
fun WaitingTimes(
    modifier: Modifier = Modifier,
    model: WaitingTimeViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below its default
    // STARTED threshold, so updates that arrive in the background show up only on return.
    val state by model.state.collectAsStateWithLifecycle()
    val lastUpdated by model.lastUpdatedState.collectAsStateWithLifecycle()

    Column(
        modifier = modifier
    ) {
        StateCrossfade(state) {
            // Error and Normal are matched with is because they carry data, while Loading is
            // compared by identity as a single object. All three branches are listed, so the when
            // is exhaustive and a new TypedUIState subtype would fail to compile here.
            when (it) {
                is TypedUIState.Error -> ErrorContent(
                    model = lastUpdated,
                    fetchData = model::refresh
                )
                TypedUIState.Loading -> LoadingContent()
                is TypedUIState.Normal -> NormalContent(
                    model = lastUpdated,
                    waitingTimes = it.data
                )
            }
        }
    }
}

/**
 * The header sits in a FlowRow so the caption and refresh group can wrap under the title on narrow
 * widths rather than squeezing it. Below the header come three empty item rows and an error-tinted
 * disclaimer.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ErrorContent(
    model: StringUIModel?,
    fetchData: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // align(CenterVertically) here is the FlowRow scope modifier, which centres each group
            // within its line when the title and caption differ in height.
            Row(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Image(
                    modifier = Modifier.padding(end = Dimens.space12),
                    painter = painterResource(R.drawable.ic_watch),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(TertiaryColors.iconTint)
                )
                Text(
                    text = stringResource(R.string.waiting_time),
                    color = ThemeAccessors.colors.text.primary,
                    style = ThemeAccessors.typography.title
                )
            }
            Spacer(Modifier.width(Dimens.space8))
            Row(
                modifier = Modifier.align(Alignment.CenterVertically),
                horizontalArrangement = Arrangement.spacedBy(Dimens.space8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null caption leaves the refresh icon alone in this group.
                if (model != null) {
                    Text(
                        text = model.stringResource(),
                        color = SurfaceColors.textSecondary,
                        style = ThemeAccessors.typography.caption
                    )
                }
                // This icon is the only retry path on this screen. Normal has no refresh control,
                // and tapping here calls refresh.
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(onClick = fetchData),
                    painter = painterResource(R.drawable.ic_round_refresh_32),
                    contentDescription = null
                )
            }
        }
        Column(
            modifier = Modifier.padding(vertical = Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space12)
        ) {
            // WaitingTimeItem gets null, so these rows carry no gate data. They keep the card the
            // same shape as the three loading rows.
            repeat(3) {
                WaitingTimeItem(null)
            }
        }
        // The disclaimer body here differs from the one in NormalContent, and its icon is tinted
        // with the status error colour.
        WaitingTimeDisclaimer(
            body = stringResource(R.string.approximate_waiting_times_to_clear_security),
            icon = R.drawable.ic_round_error_outline_32,
            iconTint = ThemeAccessors.colors.status.error
        )
    }
}

/**
 * Shows only the header and shimmer rows, with no caption and no refresh icon. A plain Row is
 * enough for the header because nothing else shares that line.
 */
@Composable
private fun LoadingContent(
    modifier: Modifier = Modifier
) {
    // One shimmer shared by all placeholder rows so they animate in sync
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.View)
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row {
                Image(
                    modifier = Modifier.padding(end = Dimens.space12),
                    painter = painterResource(R.drawable.ic_watch),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(TertiaryColors.iconTint)
                )
                Text(
                    text = stringResource(R.string.waiting_time),
                    color = ThemeAccessors.colors.text.primary,
                    style = ThemeAccessors.typography.title
                )
            }
        }
        Column(
            modifier = Modifier.padding(vertical = Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space12)
        ) {
            // Three rows, the same count as the placeholders in ErrorContent.
            repeat(3) {
                WaitingTimeItemLoading(shimmer = shimmer)
            }
        }
    }
}

/**
 * The header matches ErrorContent, except that the caption sits directly in the FlowRow without a
 * refresh icon, so it aligns itself vertically.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun NormalContent(
    model: StringUIModel?,
    waitingTimes: WaitingTimesUIModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterVertically)
            ) {
                Image(
                    modifier = Modifier.padding(end = Dimens.space12),
                    painter = painterResource(R.drawable.ic_watch),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(TertiaryColors.iconTint)
                )
                Text(
                    text = stringResource(R.string.waiting_time),
                    color = ThemeAccessors.colors.text.primary,
                    style = ThemeAccessors.typography.title
                )
            }
            Spacer(Modifier.width(Dimens.space8))
            // With a null caption only the title and spacer remain, so the centred title shifts
            // slightly by the spacer width.
            if (model != null) {
                Text(
                    text = model.stringResource(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = SurfaceColors.textSecondary,
                    style = ThemeAccessors.typography.caption
                )
            }
        }
        Column(
            modifier = Modifier.padding(vertical = Dimens.space16)
        ) {
            // With three gates, lastIndex is 2, so dividers follow indices 0 and 1 only, which
            // gives two dividers. An empty list gives lastIndex -1, and nothing is drawn between
            // the header and the disclaimer.
            val gates = waitingTimes.waitingTimeGates
            gates.forEachIndexed { index, gate ->
                WaitingTimeGateItem(model = gate)
                // Dividers only between gates, not after the last one
                if (index < gates.lastIndex) {
                    Divider(color = SurfaceColors.divider)
                }
            }
        }
        // No iconTint is passed here, so the disclaimer uses its own default tint, unlike the
        // error-tinted call in ErrorContent.
        WaitingTimeDisclaimer(
            body = stringResource(R.string.approximate_waiting_times),
            icon = 2131165530
        )
    }
}
