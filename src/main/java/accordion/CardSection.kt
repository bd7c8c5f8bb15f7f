/*
 * Renders a section of cards: an optional header title, then a vertical list of cards built from
 * the section's items. The section-level clickable flag goes to every card and sets its
 * background, the number of body lines shown and whether its link button appears. When a card's
 * link button is tapped, the card's link model is passed up unchanged through onClickLink, so the
 * caller handles navigation.
 */
package accordion

import app.theme.Dimens
import app.theme.ThemeAccessors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.LinkButton
import net.dalvetor.mobile.presentation.genericcontent.model.CardItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.CardSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel

@Composable
fun CardSection(
    uiModel: CardSectionUIModel,
    onClickLink: (GenericContentLinkUIModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // A null title emits nothing, including its 24 bottom padding, so the cards start at the
        // top of the column.
        uiModel.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = Dimens.space24),
                color = ThemeAccessors.colors.text.header1,
                style = ThemeAccessors.typography.h2,
            )
        }

        // spacedBy adds the 16 gap only between cards, never before the first or after the last;
        // an empty items list leaves this column empty.
        Column(
            verticalArrangement = Arrangement.spacedBy(Dimens.space16),
        ) {
            // Every card receives the same clickable value from the section, so cards in one
            // section cannot differ in style.
            uiModel.items.forEach { cardItem ->
                CardItem(
                    model = cardItem,
                    clickable = uiModel.clickable,
                    onClick = onClickLink
                )
            }
        }
    }
}

@Composable
private fun CardItem(
    model: CardItemUIModel,
    clickable: Boolean,
    modifier: Modifier = Modifier,
    onClick: ((GenericContentLinkUIModel) -> Unit)? = null,
) {
    // Clickable cards get the themed card background; non-clickable ones use a transparent
    // container, so they sit on the screen background.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = if (clickable) {
                ThemeAccessors.colors.neutral.cardBackground
            } else {
                Color.Transparent
            },
        ),
    ) {
        // This painter is also used as the fallback, which Coil shows when model.image is null, so
        // a missing image looks the same as one still loading.
        val placeholder = painterResource(
            R.drawable.placeholder_squared
        )
        // Crop fills the full width at a fixed 144 height, so every card image has the same height
        // whatever the source's aspect ratio; a null contentDescription marks the image as
        // decorative for accessibility.
        AsyncImage(
            model = model.image,
            modifier = Modifier
                .fillMaxWidth()
                .height(144.dp),
            placeholder = painterResource(R.drawable.placeholder_squared),
            fallback = placeholder,
            error = painterResource(R.drawable.placeholder_error),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )

        // Only vertical padding is set here; each text adds its own horizontal 16, which lets the
        // link row span the full width.
        Column(
            modifier = Modifier
                .padding(vertical = Dimens.space16)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                modifier = Modifier.padding(horizontal = Dimens.space16),
                text = model.title,
                color = ThemeAccessors.colors.text.header1,
                style = ThemeAccessors.typography.h2
            )

            // With clickable false, Int.MAX_VALUE removes any practical line limit, so the
            // ellipsis only takes effect on clickable cards.
            model.body?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(horizontal = Dimens.space16)
                        .padding(top = Dimens.space16),
                    color = ThemeAccessors.colors.neutral.bodyText,
                    style = ThemeAccessors.typography.body1,
                    // Clickable cards only show a short preview of the body
                    maxLines = if (clickable) 2 else Int.MAX_VALUE,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A link on a non-clickable card renders nothing at all, so the card gives no way to
            // follow it.
            model.link?.let { link ->
                if (clickable) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weighted spacer takes all the free width and pushes the link button
                        // to the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        LinkButton(
                            title = link.title,
                            onClick = { onClick?.invoke(link) },
                            icon = R.drawable.chevron_right
                        )
                    }
                }
            }
        }
    }
}
