/*
 * Draws a full-width, rounded, coloured row holding a notifications icon, a label and a switch for
 * turning notifications on or off. The composable keeps no state of its own. The switch shows the
 * `checked` value passed in and reports a flip through `onToggle`, so the caller must pass the new
 * value back before the switch moves. Passing `enabled` as false makes the switch ignore touches.
 */
package net.dalvetor.mobile.flight

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter

import net.dalvetor.mobile.R

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

@Composable
fun FlightDetailsNotificationsToggle(
    checked: Boolean,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background so the fill follows the large theme shape. Padding comes last
    // so it insets the content, not the coloured area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(ThemeAccessors.shapes.large)
            .background(ThemeAccessors.colors.primary.background)
            .padding(horizontal = Dimens.space16, vertical = Dimens.space8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with no content description, because the label beside it gives
        // the row its meaning.
        Image(
            painter = painterResource(R.drawable.nav_ic_notifications_outlined),
            modifier = Modifier.padding(end = Dimens.space8),
            contentDescription = null
        )
        // Weight 1 gives the label all the width left over, which pushes the switch to the row's
        // end.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.label_notifications),
            color = ThemeAccessors.colors.onPrimary.content,
            style = ThemeAccessors.typography.subtitle1
        )

        // Only the checked track colour is overridden, and every other switch colour stays at the
        // Material default.
        val switchColors = SwitchDefaults.colors(
            checkedTrackColor = ThemeAccessors.colors.primaryVariantActive.highlight
        )

        // The thumb icon follows `checked`: a filled toggle icon when on, and an outlined one
        // tinted with `surface8` when off.
        Switch(
            checked,
            onToggle,
            enabled = enabled,
            thumbContent = {
                if (checked) {
                    Image(
                        painter = painterResource(R.drawable.ic_toggle),
                        contentDescription = null
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.ic_toggle_outlined),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(SurfaceColors.surface8)
                    )
                }
            },
            colors = switchColors
        )
    }
}
