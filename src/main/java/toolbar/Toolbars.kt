/*
 * Two public toolbars delegate to ToolbarContent and differ only in content colour and background.
 * ToolbarContent lays out a 56 dp row: an optional navigation button, a title that takes the
 * remaining width and stays on one ellipsized line, and an optional action button.
 * MCOToolbarWithTitle uses the primary text colour over whatever lies beneath or whatever
 * background the caller's modifier adds. GradientToolbarWithTitle adds the header background and
 * the on-header content colour. The one content colour tints both icons and the title.
 */
package toolbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppShapes
import app.theme.Dimens
import app.theme.ThemeAccessors
import net.dalvetor.mobile.R

/**
 * Toolbar with a navigation icon (back by default; null leaves it out), a one-line title and an
 * optional action icon at the end.
 */
@Composable
fun MCOToolbarWithTitle(
    title: String,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes navigationIcon: Int? = R.drawable.ic_arrow_back,
    onActionClick: (() -> Unit)? = null,
    @DrawableRes actionIcon: Int? = null,
) {
    // No background is added here, so the toolbar shows the surface below it or the one set
    // through the caller's modifier.
    ToolbarContent(
        title = title,
        contentColor = ThemeAccessors.colors.text.primary,
        onNavigationClick = onNavigationClick,
        modifier = modifier,
        navigationIcon = navigationIcon,
        onActionClick = onActionClick,
        actionIcon = actionIcon,
    )
}

/**
 * The same toolbar on the app's header gradient, with light content.
 */
@Composable
fun GradientToolbarWithTitle(
    title: String,
    onNavigationClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes navigationIcon: Int? = R.drawable.ic_arrow_back,
    onActionClick: (() -> Unit)? = null,
    @DrawableRes actionIcon: Int? = null,
) {
    // The header background is chained after the caller's modifier, so it covers the 56 dp row but
    // not any outer padding the caller has set.
    ToolbarContent(
        title = title,
        contentColor = ThemeAccessors.colors.content.onHeader,
        onNavigationClick = onNavigationClick,
        modifier = modifier.background(AppShapes.createShape()),
        navigationIcon = navigationIcon,
        onActionClick = onActionClick,
        actionIcon = actionIcon,
    )
}

@Composable
private fun ToolbarContent(
    title: String,
    contentColor: Color,
    onNavigationClick: () -> Unit,
    modifier: Modifier,
    navigationIcon: Int?,
    onActionClick: (() -> Unit)?,
    actionIcon: Int?,
) {
    // Height and horizontal padding are applied after the caller's modifier, so a height set by
    // the caller is combined with this 56 dp one rather than replacing it.
    Row(
        modifier = modifier
            .height(56.dp)
            .padding(horizontal = Dimens.space4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon removes the button entirely, and the title then widens its inset from space4
        // to space12 to stay aligned with the screen content.
        if (navigationIcon != null) {
            IconButton(onClick = onNavigationClick) {
                Icon(painter = painterResource(navigationIcon), contentDescription = null, tint = contentColor)
            }
        }
        // Without a navigation icon the title keeps the same start inset as the screen content.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = if (navigationIcon == null) Dimens.space12 else Dimens.space4),
            style = ThemeAccessors.typography.title,
            color = contentColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The action button appears only when both the callback and the icon are given; either one
        // alone shows nothing.
        if (onActionClick != null && actionIcon != null) {
            IconButton(onClick = onActionClick) {
                Icon(painter = painterResource(actionIcon), contentDescription = null, tint = contentColor)
            }
        }
    }
}
