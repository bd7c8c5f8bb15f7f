/*
 * Shows an error state in the same layout as the empty state: a decorative icon, a title and a
 * centered body in a centered column. A retry button follows only when a callback is given. The
 * button label comes from a string resource, and tapping the button calls the given callback
 * directly.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.GhostButton
import app.theme.Dimens
import app.theme.ThemeAccessors

/**
 * Centered icon, title and body for an error, with a retry button when [onRetry] is given.
 */
@Composable
fun ErrorContent(
    iconRes: Int,
    title: String,
    body: String,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier.padding(Dimens.space16),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
        )
        // No text alignment is set on the title, so if it wraps, its lines use the default start
        // alignment while the body's lines are centered.
        Text(
            text = title,
            modifier = Modifier.padding(top = Dimens.space16),
            style = ThemeAccessors.typography.title,
            color = ThemeAccessors.colors.titleText.color,
        )
        Text(
            text = body,
            modifier = Modifier.padding(top = Dimens.space8),
            style = ThemeAccessors.typography.body,
            color = ThemeAccessors.colors.bodyText.color,
            textAlign = TextAlign.Center,
        )
        // Returning early from the column's content lambda leaves out the button, so the column
        // ends at the body text when there is no callback.
        if (onRetry == null) {
            return@Column
        }
        // After the null check, onRetry is smart-cast to non-null, so it can be passed directly as
        // the click handler. The button sits 16 below the body.
        GhostButton(
            text = stringResource(R.string.common_action_retry),
            onClick = onRetry,
            modifier = Modifier.padding(top = Dimens.space16),
            leadingIcon = 2131165516,
        )
    }
}
