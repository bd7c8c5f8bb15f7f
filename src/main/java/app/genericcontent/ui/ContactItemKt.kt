/*
 * Renders a contact card as a full-width column holding an optional cropped image, the title, an
 * optional markdown description, and then a rounded panel that lists the links. Taps on each link
 * row are reported through onClickLink with that row's link, and the composable keeps no state of
 * its own.
 */
package app.genericcontent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.dalvetor.mobile.R
import net.dalvetor.mobile.genericcontent.page.composables.MCOMarkdown
import net.dalvetor.mobile.presentation.genericcontent.model.ContactItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

@Composable
fun ContactItem(
    uiModel: ContactItemUIModel,
    modifier: Modifier = Modifier,
    onClickLink: (GenericContentLinkUIModel) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The image is emitted only when non-null and is clipped to the theme's main shape. The
        // default placeholder shows while it loads, and a null contentDescription marks it as
        // decorative for accessibility.
        uiModel.image?.let { image ->
            AsyncImage(
                model = image,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.space24)
                    .clip(ThemeAccessors.shapes.main),
                placeholder = painterResource(R.drawable.img_placeholder_default),
                contentDescription = null,
                error = painterResource(2131165440),
                fallback = painterResource(R.drawable.img_placeholder_default),
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = uiModel.title,
            color = ThemeAccessors.colors.defaultColors.content,
            style = ThemeAccessors.typography.heading2
        )
        // The description is rendered as markdown and is omitted entirely when null.
        uiModel.description?.let { description ->
            MCOMarkdown(text = description)
        }
        // The panel is emitted only when there is at least one link, so no empty rounded
        // background appears.
        if (uiModel.links.isNotEmpty()) {
            // Clip comes before background so the fill takes the 16dp rounded corners; swapping
            // the two would paint square corners.
            Column(
                modifier = Modifier
                    .padding(top = Dimens.space16)
                    .clip(RoundedCornerShape(16.dp))
                    .background(color = ThemeAccessors.colors.contactCardColors.backgroundNeutral)
            ) {
                // Icons are suppressed for every row here, and each row passes its own link to
                // onClickLink.
                uiModel.links.forEachIndexed { index, link ->
                    LinkItem(
                        link = link,
                        showIcon = false,
                        onClickLink = onClickLink
                    )
                    // Dividers go between rows only: with three links, indices 0 and 1 each get
                    // one, and index 2, the lastIndex, does not.
                    if (index != uiModel.links.lastIndex) {
                        // The divider is inset from the start edge by space16, so the line stops
                        // short of the panel's start edge.
                        HorizontalDivider(
                            color = SurfaceColors.surface6,
                            modifier = Modifier
                                .padding(start = Dimens.space16)
                        )
                    }
                }
            }
        }
    }
}
