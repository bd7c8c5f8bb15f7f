/*
 * Renders one news entry as a rounded card. A header row holds an icon and a fixed label at the
 * start and the publication date at the end. Below it come the title and a body rendered as
 * markdown, all read from the given NewsUIModel.
 */
package news.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

import net.dalvetor.mobile.genericcontent.page.composables.MCOMarkdown
import net.dalvetor.mobile.news.R
import net.dalvetor.mobile.presentation.news.model.NewsUIModel

/**
 * The caller's modifier is applied first, so its constraints sit outside the card. The clip comes
 * before the background so the surface colour is drawn only inside the rounded shape. The padding
 * comes last so it insets the content within the coloured area.
 */
@Composable
fun NewsItemContent(newsItem: NewsUIModel, modifier: Modifier = Modifier) {
    // Column (entire content)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(ThemeAccessors.shapes.medium)
            .background(ThemeAccessors.colors.surfaces.surface1)
            .padding(Dimens.space16)
    ) {

        // Header: icon with label, publication date at the end
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Grouping the icon and label into one Row makes SpaceBetween treat them as a single
            // start item, which pushes the date to the far end.
            Row {
                // The icon is decorative, with no content description, and its end padding spaces
                // it from the label.
                Image(
                    painter = painterResource(R.drawable.ic_news),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.space12)
                )
                // The label comes from a string resource rather than from newsItem, so it is the
                // same on every card.
                Text(
                    text = stringResource(R.string.newsScreen_whatsNew),
                    color = ThemeAccessors.colors.surfaces.surface8,
                    style = ThemeAccessors.typography.label
                )
            }
            // Publication date
            Text(
                text = newsItem.publicationDate,
                color = SurfaceColors.surface2,
                style = ThemeAccessors.typography.caption
            )
        }

        // Title
        Text(
            text = newsItem.title,
            modifier = Modifier
                .padding(top = Dimens.space16),
            style = ThemeAccessors.typography.headline,
            color = ThemeAccessors.colors.surfaces.surface8
        )

        // Description
        MCOMarkdown(text = newsItem.body)
    }
}
