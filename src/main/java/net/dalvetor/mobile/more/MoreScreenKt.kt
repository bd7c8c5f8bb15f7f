/*
 * Builds the "More" menu screen in Compose as a themed header image above grouped rows of tappable
 * links. MoreScreen reads the header image URL from HeaderThemeViewModel and passes it, with every
 * click lambda, unchanged into the stateless MoreScreenLayout. The layout always shows one section
 * of three general links. It adds a second section of four debug links only when the dev_tools
 * boolean resource is true. No navigation happens here: each row just invokes the lambda its
 * caller supplied.
 */
package net.dalvetor.mobile.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.dalvetor.mobile.R
import net.dalvetor.mobile.header.composable.GenericImageHeader
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel
import quicklink.quickLinkSubtitled
import quicklink.quickLinkTitled
import quicklink.QuickLinkSection
import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

@Composable
fun MoreScreen(
    onOrlandoExperience: () -> Unit,
    onAbout: () -> Unit,
    onGiveFeedback: () -> Unit,
    onBuildInfo: () -> Unit,
    onStyleGuide: () -> Unit,
    onShowcase: () -> Unit,
    onDbInspector: () -> Unit,
    viewModel: HeaderThemeViewModel,
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and the
    // by delegate makes each new URL trigger a recomposition.
    val imageUrl by viewModel.imageUrl.collectAsStateWithLifecycle()
    // Only plain values and lambdas cross this call, so the layout below has no dependency on the
    // view model.
    MoreScreenLayout(
        onOrlandoExperience = onOrlandoExperience,
        onAbout = onAbout,
        onGiveFeedback = onGiveFeedback,
        onBuildInfo = onBuildInfo,
        onStyleGuide = onStyleGuide,
        onShowcase = onShowcase,
        onDbInspector = onDbInspector,
        imageUrl = imageUrl,
        modifier = modifier
    )
}

/**
 * imageUrl may be null and is forwarded to the header as is, without a fallback here.
 */
@Composable
private fun MoreScreenLayout(
    onOrlandoExperience: () -> Unit,
    onAbout: () -> Unit,
    onGiveFeedback: () -> Unit,
    onBuildInfo: () -> Unit,
    onStyleGuide: () -> Unit,
    onShowcase: () -> Unit,
    onDbInspector: () -> Unit,
    imageUrl: String?,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is used only on the header, along with the secondary background; inner
    // content starts from a fresh Modifier so the caller's settings are not applied twice.
    GenericImageHeader(
        modifier = modifier.background(ThemeAccessors.colors.backgrounds.secondary),
        headerThemeImageUrl = imageUrl
    ) {
        // spacedBy places a 16-unit gap between sections, so the gap appears only when the debug
        // section is present.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.space16)
                .padding(bottom = Dimens.space16),
            verticalArrangement = Arrangement.spacedBy(Dimens.space16)
        ) {
            // Each row fills the width, and rows are separated by dividers inset 16 units from the
            // start edge.
            QuickLinkSection {
                quickLinkTitled(
                    title = stringResource(R.string.more_orlando_experience),
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.drawable.ic_mma_logomark,
                    trailingIcon = R.drawable.chevron_right_24,
                    onClick = onOrlandoExperience
                )
                Divider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface4)
                quickLinkTitled(
                    title = stringResource(R.string.more_about),
                    modifier = Modifier.fillMaxWidth(),
                    icon = R.drawable.info_24,
                    trailingIcon = R.drawable.chevron_right_24,
                    onClick = onAbout
                )
                Divider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface4)
                // The feedback row differs from the others: it carries a caption and uses the
                // open-in-new icon instead of a chevron.
                quickLinkSubtitled(
                    title = stringResource(R.string.more_feedback),
                    modifier = Modifier.fillMaxWidth(),
                    subtitle = stringResource(R.string.more_feedback_caption),
                    icon = R.drawable.feedback_24,
                    trailingIcon = R.drawable.open_in_new_24,
                    onClick = onGiveFeedback
                )
            }
            // Debug tools are only shown when enabled by the build's resources
            if (booleanResource(R.bool.dev_tools)) {
                // DebugSection receives the default Modifier, so its width and background come
                // from QuickLinkSection itself.
                DebugSection(
                    onBuildInfo = onBuildInfo,
                    onStyleGuide = onStyleGuide,
                    onShowcase = onShowcase,
                    onDbInspector = onDbInspector
                )
            }
        }
    }
}

/**
 * Lists four developer links in the same row-and-divider pattern as the main section, each
 * forwarding its click straight to a callback.
 */
@Composable
private fun DebugSection(
    onBuildInfo: () -> Unit,
    onStyleGuide: () -> Unit,
    onShowcase: () -> Unit,
    onDbInspector: () -> Unit,
    modifier: Modifier = Modifier
) {
    QuickLinkSection(modifier = modifier) {
        quickLinkTitled(
            title = stringResource(R.string.more_build_info),
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.build_24,
            trailingIcon = R.drawable.chevron_right_24,
            onClick = onBuildInfo
        )
        Divider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface4)
        // This title and "Showcase" are literal strings rather than string resources, so they show
        // the same text in every locale.
        quickLinkTitled(
            title = "Styleguide",
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.ic_code,
            trailingIcon = R.drawable.chevron_right_24,
            onClick = onStyleGuide
        )
        Divider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface4)
        quickLinkTitled(
            title = "Showcase",
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.widgets_24,
            trailingIcon = R.drawable.chevron_right_24,
            onClick = onShowcase
        )
        Divider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface4)
        // This is the last row, so no divider follows it.
        quickLinkTitled(
            title = stringResource(R.string.more_database_inspector),
            modifier = Modifier.fillMaxWidth(),
            icon = R.drawable.database_24,
            trailingIcon = R.drawable.chevron_right_24,
            onClick = onDbInspector
        )
    }
}
