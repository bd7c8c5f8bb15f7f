/*
 * Renders an accordion: an optional section heading followed by one collapsible item per entry in
 * the section model. Each item keeps its own open or closed state. Tapping its header row flips
 * that state, which drives two things at once: the chevron's rotation animation and the animated
 * reveal of the item's markdown body and optional link. Link taps are not handled here but passed
 * unchanged up to the caller's onClickLink.
 */
package accordion

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource

import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

import net.dalvetor.mobile.genericcontent.R
import net.dalvetor.mobile.genericcontent.page.composables.MCOMarkdown
import net.dalvetor.mobile.presentation.genericcontent.model.AccordionItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.AccordionSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel

import app.genericcontent.ui.LinkItem

@Composable
internal fun AccordionSection(
    uiModel: AccordionSectionUIModel,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The heading and its bottom spacing appear only when the model has a title; with a null
        // title the first item's header sits directly at the top.
        uiModel.title?.let {
            Text(
                modifier = Modifier.padding(bottom = Dimens.space8),
                text = it,
                style = ThemeAccessors.typography.h3,
                color = ThemeAccessors.colors.neutral.primary
            )
        }

        // Items get no key, so each item's remembered expanded state is tied to its position in
        // the list; if the list is reordered, an open state stays at the same index rather than
        // following its item.
        for (item in uiModel.items) {
            AccordionItem(
                model = item,
                onClickLink = onClickLink,
            )
        }
    }
}

@Composable
private fun AccordionItem(
    model: AccordionItemUIModel,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // model.expanded only seeds the state on first composition; because remember has no key, later
    // changes to the model's flag do not reopen or close an item the user has toggled.
    var expanded by remember { mutableStateOf(model.expanded) }
    // Maps the open state to 180 degrees and the closed state to 0 over 500 ms, so the down
    // chevron turns to point up while the body expands.
    val rotationState by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
        animationSpec = tween(durationMillis = 500),
        label = "Expanded indicator animation"
    )

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = ThemeAccessors.colors.neutral.ripple),
                onClick = { expanded = !expanded }
            ).padding(vertical = Dimens.space16),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = model.title,
                style = ThemeAccessors.typography.h4,
                color = ThemeAccessors.colors.interactive.primary
            )

            // The null content description leaves the chevron out of accessibility output; the
            // title text carries the meaning.
            Image(
                painter = painterResource(id = R.drawable.chevron_down),
                modifier = Modifier.rotate(rotationState),
                contentDescription = null
            )
        }

        // The divider sits outside AnimatedVisibility, so it stays under the header even when the
        // item is collapsed.
        HorizontalDivider(color = SurfaceColors.surface4)
        AnimatedVisibility(
            visible = expanded,
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier.padding(vertical = Dimens.space16),
                verticalArrangement = Arrangement.Top
            ) {
                MCOMarkdown(
                    text = model.body,
                )
                // Clip comes before background so the fill takes the rounded shape, while the
                // earlier padding stays outside it; the Float overload of RoundedCornerShape takes
                // its radius in pixels, not dp.
                model.link?.let { link ->
                    LinkItem(
                        link = link,
                        onClickLink = onClickLink,
                        modifier = Modifier.padding(top = Dimens.space16)
                            .clip(RoundedCornerShape(16f))
                            .background(color = ThemeAccessors.colors.neutral.surface)
                    )
                }
            }
        }
    }
}
