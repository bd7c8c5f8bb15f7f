/*
 * Draws a rounded notice row with a tinted 20 dp icon followed by body text, both vertically
 * centred and spaced apart. The caller's modifier runs first, then clipping, the background and
 * the inner padding. Because of that order, the background fills the clipped shape and the padding
 * sits inside it.
 */
package net.dalvetor.mobile.waittime.composable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.TertiaryColors
import app.theme.ThemeAccessors

@Composable
fun WaitingTimeDisclaimer(
    body: String,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    iconTint: Color = TertiaryColors.tertiary4
) {

    // The clip must come before the background, or the fill would keep square corners.
    Row(
        modifier = modifier
            .clip(ThemeAccessors.shapes.medium)
            .background(color = ThemeAccessors.colors.surface.surface1)
            .padding(Dimens.space8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.space10)
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the body text.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(iconTint)
        )

        // The text colour is taken from the surface palette, like the row background.
        Text(
            text = body,
            style = ThemeAccessors.typography.bodyMedium,
            color = ThemeAccessors.colors.surface.surface2
        )
    }
}
