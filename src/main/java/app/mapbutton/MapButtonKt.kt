/*
 * Compose button that shows a map image in a rounded, bordered card with a secondary button
 * centered on top. Clicking the card or the inner button calls the same onClick. Both share one
 * MutableInteractionSource, so presses on either are reported through the same source.
 */
package app.mapbutton

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SurfaceColors
import app.theme.ThemeAccessors
import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.SecondaryButton

@Composable
fun MapButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Remembered so the card and SecondaryButton keep sharing one source instance across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val shapes = ThemeAccessors.shapes
    // clip comes before clickable and paint, so the ripple and the map image are cut to
    // shapes.medium; ContentScale.Fit scales the map to fit inside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(shapes.medium)
            .border(5.dp, SurfaceColors.surface8, shapes.medium)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .paint(
                painterResource(id = R.drawable.mco_map_2018),
                contentScale = ContentScale.Fit
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the exit_map label and arrow_stop icon, and passes the card's interactionSource so
        // a press here is reported there too.
        SecondaryButton(
            text = stringResource(id = R.string.exit_map),
            onClick = onClick,
            interactionSource = interactionSource,
            leadingIcon = net.dalvetor.mobile.component.icon.R.drawable.arrow_stop
        )
    }
}
