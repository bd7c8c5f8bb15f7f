/*
 * Lays out a quick-links block in Compose: a heading when the model has a title, then the model's
 * links inside a QuickLinkSection container, each drawn by LinkItem. Every link item gets the same
 * onClickLink callback, which is passed the tapped link's model.
 */
package accordion

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.genericcontent.ui.LinkItem
import app.theme.Dimens
import app.theme.ThemeAccessors
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.QuickLinksSectionUIModel
import quicklink.QuickLinkSection

/**
 * The section's optional title above a card of its links, divided from each other.
 */
@Composable
fun QuickLinksSection(
    uiModel: QuickLinksSectionUIModel,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // A null title skips the heading, so the links start at the top with no padded text above
        // them.
        uiModel.title?.let {
            Text(
                text = it,
                style = ThemeAccessors.typography.heading2,
                modifier = Modifier.padding(bottom = Dimens.space8)
            )
        }
        QuickLinkSection {
            // A divider goes before every link but the first, so n links get n-1 dividers and an
            // empty list adds nothing inside the container.
            uiModel.links.forEachIndexed { index, link ->
                if (index > 0) HorizontalDivider()
                LinkItem(link = link, onClickLink = onClickLink)
            }
        }
    }
}
