/*
 * Renders a static About page: a fixed toolbar whose navigation action calls onBack, then a
 * scrolling column with a feedback heading, two quick links that call onOpenSourceCredits and
 * onTermsOfUse, and a centered caption. It keeps no state beyond the scroll position, and all
 * navigation goes through the passed-in lambdas.
 */
package net.dalvetor.mobile.more.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import net.dalvetor.mobile.R
import quicklink.QuickLinkSection
import quicklink.quickLinkTitled
import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors as Theme
import toolbar.MCOToolbarWithTitle

@Composable
fun AboutScreen(
    onBack: () -> Unit,
    onOpenSourceCredits: () -> Unit,
    onTermsOfUse: () -> Unit,
    modifier: Modifier = Modifier
) {
    val systemUiController = rememberSystemUiController()
    // Keyed on the controller, so the status bar is set to transparent with light icons once on
    // entering composition, not on every recomposition.
    LaunchedEffect(systemUiController) {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = false
        )
    }

    // The caller's modifier goes on this outer column, so the caller's size constraints decide how
    // much height the weighted inner column gets.
    Column(
        modifier = modifier
            .background(Theme.colors.surface.surface1)
    ) {
        MCOToolbarWithTitle(
            title = stringResource(R.string.about_app_appbar_title),
            onNavigationClick = onBack,
            modifier = Modifier.fillMaxWidth()
        )
        // Weight gives this column the height left under the toolbar, so only this part scrolls.
        // The paddings come after verticalScroll, so they pad the scrolled content, and the bottom
        // inset is reached at the end of the scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Dimens.space16)
                .padding(bottom = Dimens.space24)
        ) {
            Text(
                text = stringResource(R.string.about_feedback_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = Dimens.space24
                    ),
                color = Theme.colors.surface.surface8,
                style = Theme.typography.subtitle
            )

            QuickLinkSection(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.space16)
            ) {
                quickLinkTitled(
                    onClick = onOpenSourceCredits,
                    title = stringResource(R.string.about_oss_title),
                    icon = R.drawable.ic_oss_quick_link,
                    trailingIcon = R.drawable.ic_chevron_right
                )

                // Start padding indents the separator so it does not reach the section's left
                // edge.
                Divider(
                    modifier = Modifier.padding(start = Dimens.space16),
                    color = SurfaceColors.surface6
                )

                quickLinkTitled(
                    onClick = onTermsOfUse,
                    title = stringResource(R.string.about_tos_title),
                    icon = R.drawable.ic_terms_of_service_quick_link,
                    trailingIcon = R.drawable.ic_chevron_right
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // The two literals fill the resource's format placeholders in order, so editing them
            // changes the caption without touching translations.
            Text(
                text = stringResource(R.string.settings_copyright, "5.1.1", 356),
                modifier = Modifier.fillMaxWidth(),
                color = SurfaceColors.surface7,
                textAlign = TextAlign.Center,
                style = Theme.typography.caption
            )
        }
    }
}
