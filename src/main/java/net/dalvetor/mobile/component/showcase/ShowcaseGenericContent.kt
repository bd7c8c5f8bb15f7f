/*
 * Builds a fixed list of five links, then draws a title and the links inside a QuickLinkSection,
 * all in one vertically scrolling column. The list is built in the composable body, so it is
 * recreated on each recomposition. It holds only constants, so each recomposition shows the same
 * rows. Every row gets an empty click handler, and dividers go only between rows.
 */
package net.dalvetor.mobile.component.showcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.genericcontent.ui.LinkItem
import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import quicklink.QuickLinkSection

/**
 * The link rows of generic content pages, one of each link kind, each with its own trailing icon.
 * Taps do nothing here.
 */
@Composable
fun ShowcaseGenericContent(
    modifier: Modifier = Modifier,
) {
    // Arguments follow the order mapLink uses: icon, title, subtitle, link target. The icon is
    // null in every entry. The asset link also has a null subtitle, so one row shows that case.
    val links = listOf(
        GenericContentLinkUIModel.InternalLink(null, "Internal link", "Opens another content page", "page-terms-of-use"),
        GenericContentLinkUIModel.ExternalLink(null, "External link", "Opens the browser", "https://airport.example/"),
        GenericContentLinkUIModel.AssetLink(null, "Asset link", null, "https://airport.example/map.pdf"),
        GenericContentLinkUIModel.EmailLink(null, "Email link", "info@airport.example", "info@airport.example"),
        GenericContentLinkUIModel.PhoneLink(null, "Phone link", "+1 555 0100", "+15550100"),
    )
    // Same modifier order as the hub: the background spans the full area, and the insets and
    // content padding apply inside the scroll.
    Column(
        modifier = modifier
            .background(color = ThemeAccessors.colors.neutral.background)
            .verticalScroll(rememberScrollState())
            .safeDrawingPadding()
            .padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
    ) {
        // The column's spacedBy puts contentPadding between this title and the section below it.
        Text(
            text = "Links",
            style = ThemeAccessors.typography.title,
            color = ThemeAccessors.colors.neutral.content,
        )
        // The rows and dividers sit inside one section, so the column's spacing does not apply
        // between them.
        QuickLinkSection {
            // The index is needed only to tell the last row from the others.
            links.forEachIndexed { index, link ->
                LinkItem(link = link, onClickLink = {})
                // Dividers go between rows, never after the last one: five links give four
                // dividers.
                if (index != links.lastIndex) {
                    // The start padding indents each divider by space16, so it does not run under
                    // the row's leading edge.
                    HorizontalDivider(modifier = Modifier.padding(start = Dimens.space16), color = SurfaceColors.surface6)
                }
            }
        }
    }
}
