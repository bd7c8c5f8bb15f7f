/*
 * Draws a placeholder flight card for use while real card content is loading. It is a rounded,
 * shadowed column whose contents share one shimmer animation: a tinted plane icon, two grey bars
 * of different widths standing in for text lines, and a divider. It reads no data or state, only
 * theme values and fixed sizes, so callers need only supply an optional modifier.
 */
package net.dalvetor.mobile.component.flightcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import net.dalvetor.mobile.R
import app.theme.Dimens
import app.theme.TertiaryColors
import app.theme.ThemeAccessors

@Composable
fun FlightCardLoading(
    modifier: Modifier = Modifier,
) {
    // The shimmer is remembered so it survives recomposition, and ShimmerBounds.Window measures
    // the sweep against the window rather than this card, so several loading cards on screen
    // animate in step.
    val shimmerInstance = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    Column(
        modifier = modifier
            .shadow(
                elevation = FlightCardStatusColors.smallPadding,
                shape = RoundedCornerShape(16.dp),
                clip = true,
            )
            .background(color = ThemeAccessors.colors.neutral.surface)
            .shimmer(shimmerInstance),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.plane_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = Dimens.sheetPadding),
            colorFilter = ColorFilter.tint(TertiaryColors.tertiary1),
        )
        // Padding sits inside the fixed 20.dp height and before the background, so the grey bar is
        // only 20.dp minus Dimens.spacing tall; if spacing were 8.dp, the visible bar would be
        // 12.dp and the gap above it 8.dp.
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(161.dp)
                .padding(top = Dimens.spacing)
                .background(
                    color = ThemeAccessors.colors.muted.placeholder,
                    shape = RoundedCornerShape(4.dp)
                )
        )
        // Same construction as the bar above but 221.dp wide instead of 161.dp, so the two bars
        // look like text lines of different lengths.
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(221.dp)
                .padding(top = Dimens.spacing)
                .background(
                    color = ThemeAccessors.colors.muted.placeholder,
                    shape = RoundedCornerShape(4.dp),
                )
        )
        // The two chained paddings add space above and below the divider, and its colour is the
        // neutral background rather than the card surface.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = Dimens.sheetPadding)
                .padding(bottom = Dimens.page),
            color = ThemeAccessors.colors.neutral.background,
        )
    }
}
