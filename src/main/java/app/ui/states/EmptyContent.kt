/*
 * Shows a placeholder for when there is nothing to display: an icon, a title and a body stacked in
 * a centered column, with spacing, type and colours taken from the app theme. The caller passes
 * the icon as a drawable resource id and the text already resolved.
 */
package app.ui.states

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.Dimens
import app.theme.ThemeAccessors

/**
 * Centered icon, title and body shown when there is nothing to display.
 */
@Composable
fun EmptyContent(
    iconRes: Int,
    title: String,
    body: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied before the padding, so any size or background it sets also
    // covers the padded area. Vertical centering only shows when the caller gives the column more
    // height than its content needs.
    Column(
        modifier = modifier.padding(Dimens.space16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description keeps accessibility services from announcing the decorative
        // icon, leaving the title to carry the meaning.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
        )
        // The title sits 16 below the icon and the body 8 below the title.
        Text(
            text = title,
            modifier = Modifier.padding(top = Dimens.space16),
            style = ThemeAccessors.typography.title,
            color = ThemeAccessors.colors.titleText.color,
            textAlign = TextAlign.Center,
        )
        Text(
            text = body,
            modifier = Modifier.padding(top = Dimens.space8),
            style = ThemeAccessors.typography.body,
            color = ThemeAccessors.colors.bodyText.color,
            textAlign = TextAlign.Center,
        )
    }
}
