/*
 * Renders a full-width tappable banner that shows a contextual message's formatted title, or its
 * message when there is no title, followed by a chevron. The Box takes the click with no built-in
 * indication, and a Spacer sized to the Box draws the ripple. Both share one interaction source,
 * so presses on the Box show up as the Spacer's ripple. Bold text sections come from
 * rememberFormattedTextSection.
 */
package contextual

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel
import app.theme.Dimens
import app.theme.ThemeAccessors

/**
 * The caller's modifier comes before the background, so any padding it adds sits outside the
 * coloured and clickable area.
 */
@Composable
fun ContextualMessageBanner(
    onClick: () -> Unit,
    contextualMessage: ContextualMessageUIModel,
    modifier: Modifier = Modifier,
) {
    // Theme-coloured ripple, used only by the overlay Spacer and never by the clickable.
    val indication = ripple(color = ThemeAccessors.colors.banner.ripple)
    // Remembered so the same source survives recomposition. The clickable emits press interactions
    // into it and the Spacer's indication reads them.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable has its indication set to null so that only the overlay draws feedback.
    // Role.Button marks the whole banner as one button for accessibility.
    Box(
        modifier = modifier
            .background(color = ThemeAccessors.colors.banner.background)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.Button,
                onClick = onClick,
            )
    ) {
        // Draws the click ripple over the whole banner
        Spacer(modifier = Modifier.matchParentSize().indication(interactionSource, indication))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.space16, vertical = Dimens.space8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Title wins when present. With a null title and a non-null message, the message is
            // shown. With both null, no text is drawn and the row holds only the spacer and
            // chevron.
            val contextualTitle = contextualMessage.title ?: contextualMessage.message
            contextualTitle?.let {
                // Weight 1f makes the text take all width left over after the spacer and chevron,
                // which keeps the chevron at the end. Longer text is cut to two lines with an
                // ellipsis.
                Text(
                    text = rememberFormattedTextSection(parts = contextualTitle),
                    style = ThemeAccessors.typography.bannerText,
                    color = ThemeAccessors.colors.banner.text,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .weight(1f)
                )
            }
            Spacer(modifier = Modifier.width(Dimens.space16))
            // The chevron is decorative, so it has no content description.
            Image(
                painter = painterResource(R.drawable.icon_chevron_right),
                contentDescription = null,
            )
        }
    }
}
