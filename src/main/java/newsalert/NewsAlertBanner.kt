/*
 * Draws a news alert as a full-width, tappable banner showing its title in the theme's banner
 * colours. The title is cut to two lines, and longer text ends in an ellipsis.
 */
package newsalert

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import app.theme.Dimens
import app.theme.ThemeAccessors
import net.dalvetor.mobile.presentation.dashboard.model.NewsAlertUIModel

/**
 * The latest news alert as a banner across the screen; a tap hands the alert to [onClick].
 */
@Composable
fun NewsAlertBanner(
    onClick: (NewsAlertUIModel) -> Unit,
    newsAlert: NewsAlertUIModel,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first. Background and clickable come before padding, so both the
    // coloured area and the touch target include the padding.
    Text(
        text = newsAlert.title,
        style = ThemeAccessors.typography.bannerText,
        color = ThemeAccessors.colors.banner.text,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeAccessors.colors.banner.background)
            .clickable(role = Role.Button) { onClick(newsAlert) }
            .padding(horizontal = Dimens.space16, vertical = Dimens.space8)
    )
}
