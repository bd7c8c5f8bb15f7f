/*
 * Renders one waiting-time entry as a lane label above a row that pairs a coloured busy dot with
 * the time-range text. It also renders a shimmering placeholder for the loading state. A null
 * model is accepted: both texts fall back to "-" and the dot uses neutral surface colours. The
 * dot's two colours come from parallel when expressions over the same indicator, so a new
 * indicator case needs an arm in each.
 */
package net.dalvetor.mobile.waittime.composable

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.Dimens
import app.theme.ThemeAccessors

import com.jalsanix.utility.poser.utils.stringResource
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimeIndicator
import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimeUIModel

import app.theme.SurfaceColors
import app.theme.OverlayColors

@Composable
fun WaitingTimeItem(
    model: WaitingTimeUIModel?,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Falls back to "-" when either the model or its lane is null, so the label line is still
        // drawn.
        Text(
            model
                ?.lane
                ?.stringResource()
                ?: "-",
            color = SurfaceColors.surface2,
            style = ThemeAccessors.typography.bodyMedium,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null indicator is passed through, and BusyIndicator then picks its neutral colours
            // in the else arms.
            BusyIndicator(model?.indicator)
            Text(
                model
                    ?.waitingTimeRange
                    ?.stringResource()
                    ?: "-",
                modifier = Modifier.padding(start = Dimens.space4),
                color = Color.Black,
                style = ThemeAccessors.typography.labelSmall,
            )
        }
    }
}

/**
 * Callers can pass one Shimmer to several placeholders so they share a single animation; otherwise
 * each call remembers its own.
 */
@Composable
fun WaitingTimeItemLoading(
    modifier: Modifier = Modifier,
    shimmer: Shimmer = rememberShimmer(
        shimmerBounds = ShimmerBounds.Window,
    ),
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Clip comes before background so the fill takes the rounded shape, and the size gives a
        // 120 by 16 dp bar.
        Spacer(
            modifier = Modifier
                .shimmer(shimmer)
                .clip(shape = ThemeAccessors.shapes.medium)
                .background(color = OverlayColors.overlay1)
                .size(120.dp, height = 16.dp),
        )

        // This shorter 90 dp bar takes the place of the indicator and range row.
        Spacer(
            modifier = Modifier
                .shimmer(shimmer)
                .clip(shape = ThemeAccessors.shapes.medium)
                .background(color = OverlayColors.overlay1)
                .size(90.dp, height = 16.dp),
        )
    }
}

@Composable
private fun BusyIndicator(indicator: WaitingTimeIndicator?) {
    // The else arm covers null and any other indicator value.
    val color = when (indicator) {
        WaitingTimeIndicator.NotBusy -> ThemeAccessors.colors.success.medium
        WaitingTimeIndicator.Moderate -> ThemeAccessors.colors.warning.medium
        WaitingTimeIndicator.Busy -> ThemeAccessors.colors.error.strong
        else -> SurfaceColors.surface8
    }

    val opacityColor = when (indicator) {
        WaitingTimeIndicator.NotBusy -> ThemeAccessors.colors.success.light
        WaitingTimeIndicator.Moderate -> ThemeAccessors.colors.warning.light
        WaitingTimeIndicator.Busy -> ThemeAccessors.colors.error.soft
        else -> SurfaceColors.surface2
    }

    // Outer ring in the lighter colour with the indicator dot drawn on top
    Canvas(modifier = Modifier.size(12.dp)) {
        // A 6 dp radius is half the 12 dp canvas side, and drawCircle centres by default, so the
        // ring reaches the canvas edges.
        drawCircle(
            color = opacityColor,
            radius = 6.dp.toPx(),
        )

        // A 3 dp radius leaves a 3 dp band of the lighter colour showing around the dot.
        drawCircle(
            color = color,
            radius = 3.dp.toPx(),
        )
    }
}
