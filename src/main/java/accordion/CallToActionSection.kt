/*
 * Renders a call-to-action card from a UI model, picking the banner or the informational layout by
 * the model's runtime type. Both layouts draw a 16dp rounded background with the same padding,
 * show a title plus optional extra text, and then stack full-width link buttons. Link taps are not
 * handled here: each button hands its own link model back through onClickLink, so navigation stays
 * with the caller.
 */
package accordion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

import net.dalvetor.mobile.component.button.GhostButton
import net.dalvetor.mobile.component.button.LightGhostButton
import net.dalvetor.mobile.component.button.PrimaryButton
import net.dalvetor.mobile.genericcontent.R
import net.dalvetor.mobile.genericcontent.page.composables.MCOMarkdown
import net.dalvetor.mobile.presentation.genericcontent.model.CallToActionSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel

/**
 * Public entry point: only the outer modifier is applied here, and the chosen section receives its
 * own default modifier.
 */
@Composable
fun CallToActionSection(
    uiModel: CallToActionSectionUIModel,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A model that is neither Banner nor Informational matches no branch, so the column stays
        // empty.
        when (uiModel) {
            is CallToActionSectionUIModel.Banner -> {
                BannerSection(uiModel, onClickLink)
            }
            is CallToActionSectionUIModel.Informational -> {
                InformationalSection(uiModel, onClickLink)
            }
        }
    }
}

/**
 * Banner card: a diagonal gradient background with light text, an optional subtitle above the
 * headline, and a lighter style for secondary buttons than the informational card uses.
 */
@Composable
private fun BannerSection(
    banner: CallToActionSectionUIModel.Banner,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Read once so the gradient, subtitle and buttons all take their colours from the same theme
    // values.
    val themeColors = ThemeAccessors.colors
    // The gradient runs from the top-right corner to the bottom-left, because Compose clamps the
    // infinite offsets to the drawn size. The fixed colour fills stop 0, and the theme primary
    // fills from 0.56 to the end.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    0f to Color(0xFF1F6F8D),
                    0.56f to themeColors.primary.main,
                    start = Offset(Float.POSITIVE_INFINITY, 0f),
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .padding(horizontal = Dimens.space24, vertical = Dimens.space32),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null subtitle is skipped entirely, so no bottom padding is added and the headline sits
        // at the top of the card.
        banner.subtitle?.let {
            Text(
                text = it,
                modifier = modifier.padding(bottom = Dimens.space8),
                style = ThemeAccessors.typography.subtitle,
                color = themeColors.secondary.main
            )
        }
        // The title is always drawn, and its colour is a fixed surface colour rather than a theme
        // accessor.
        Text(
            text = banner.title,
            style = ThemeAccessors.typography.headline,
            color = SurfaceColors.surface8
        )
        // Guarding on an empty list avoids an empty column that would still add 24dp of top
        // padding below the headline.
        if (banner.links.isNotEmpty()) {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.space24),
                verticalArrangement = Arrangement.spacedBy(Dimens.space16)
            ) {
                // The first link is the main action, the others use the lighter button style
                banner.links.forEachIndexed { index, link ->
                    when(index) {
                        // With links [A, B, C], only A becomes a PrimaryButton, while B and C fall
                        // to the else branch.
                        0 -> {
                            PrimaryButton(
                                text = link.title,
                                onClick = { onClickLink(link) },
                                modifier = Modifier.fillMaxWidth(),
                                leadingIcon = R.drawable.ic_fly_link
                            )
                        }
                        else -> {
                            // Every button keeps its own link in the click lambda, so a tap
                            // reports exactly the link it shows.
                            LightGhostButton(
                                text = link.title,
                                onClick = { onClickLink(link) },
                                modifier = Modifier.fillMaxWidth(),
                                leadingIcon = R.drawable.ic_fly_link
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * Informational card: a flat neutral background, a title in the primary colour and an optional
 * markdown description, with secondary buttons drawn as GhostButton.
 */
@Composable
private fun InformationalSection(
    informational: CallToActionSectionUIModel.Informational,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val themeColors = ThemeAccessors.colors
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(themeColors.neutral.light, RoundedCornerShape(16.dp))
            .padding(horizontal = Dimens.space24, vertical = Dimens.space32),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Unlike the banner, the title uses the title style in the theme primary colour, so it
        // stays readable on the neutral background.
        Text(
            text = informational.title,
            style = ThemeAccessors.typography.title,
            color = themeColors.primary.main
        )
        // The description is passed to MCOMarkdown as raw text, and a null description adds
        // nothing between the title and the buttons.
        informational.description?.let {
            MCOMarkdown(text = it)
        }
        // As in the banner, the column and its 24dp top gap appear only when at least one link
        // exists.
        if (informational.links.isNotEmpty()) {
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.space24),
                verticalArrangement = Arrangement.spacedBy(Dimens.space16)
            ) {
                // The first link is the main action, the others use the ghost button style
                informational.links.forEachIndexed { index, link ->
                    when (index) {
                        // For a single link, only this PrimaryButton is drawn and the GhostButton
                        // branch never runs.
                        0 -> {
                            PrimaryButton(
                                text = link.title,
                                onClick = { onClickLink(link) },
                                modifier = Modifier.fillMaxWidth(),
                                leadingIcon = R.drawable.ic_fly_link
                            )
                        }
                        else -> {
                            // This is the one visual difference from the banner's button list: it
                            // uses GhostButton instead of LightGhostButton.
                            GhostButton(
                                text = link.title,
                                onClick = { onClickLink(link) },
                                modifier = Modifier.fillMaxWidth(),
                                leadingIcon = R.drawable.ic_fly_link
                            )
                        }
                    }
                }
            }
        }
    }
}
