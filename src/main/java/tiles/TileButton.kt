/*
 * Draws a clickable tile that shows an image and a title, with the layout chosen by accented:
 * either the title and image share one row, or the image sits on top with the title underneath.
 */
package tiles

import androidx.compose.ui.res.painterResource
import app.theme.Dimens
import app.theme.ThemeAccessors

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

/**
 * Modifier order matters here. clip comes first so both backgrounds and the click ripple stay
 * inside the tile shape, and containerColor is drawn over the tile background. padding comes last
 * so the whole tile, not just the inset content, takes clicks.
 */
@Composable
internal fun TileButton(
    @DrawableRes resId: Int,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = ThemeAccessors.colors.tile.container,
    accented: Boolean = false
) {
    //main container
    Column(
        modifier = modifier
            .clip(shape = ThemeAccessors.shapes.tile)
            .background(color = ThemeAccessors.colors.tile.background)
            .background(color = containerColor)
            .clickable(onClick = onClick)
            .padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Accented tiles show the title beside the image, others below it
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (accented) Arrangement.SpaceBetween else Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // In the accented row, SpaceBetween puts the title at the start and the image at the
            // end; otherwise End keeps the lone image at the end.
            if (accented) {
                Text(
                    text = title,
                    style = ThemeAccessors.typography.title,
                    color = ThemeAccessors.colors.tile.content
                )
            }

            //right content container
            Image(
                painter = painterResource(id = resId),
                contentDescription = null
            )
        }

        if (!accented) {
            // The image has no content description, so this title is the tile's only readable
            // label in either layout.
            Text(
                modifier = Modifier.padding(top = Dimens.titleTopPadding),
                text = title,
                style = ThemeAccessors.typography.title,
                color = ThemeAccessors.colors.tile.content
            )
        }
    }
}
