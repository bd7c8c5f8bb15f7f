/*
 * Renders a scrollable styleguide screen that shows every typography style from the app theme as a
 * sample line followed by its metrics. StyleguideTypography lists the styles in a fixed order and
 * hands each label and TextStyle to TypographyText, which draws one card. All colours, spacing and
 * styles are read from ThemeAccessors and Dimens, so the screen follows whatever the current theme
 * supplies.
 */
package app.styleguide

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.ThemeAccessors
import com.jalsanix.utility.poser.utils.convertToPxRounded

/**
 * The modifier passed in by the caller is applied first, so its size or placement constraints wrap
 * the whole scrolling column.
 */
@Composable
internal fun StyleguideTypography(
    modifier: Modifier = Modifier,
) {
    // Because background comes before verticalScroll, the primary colour fills the visible
    // viewport. The safe-drawing insets and horizontal padding come after it, so they are part of
    // the scrolled content and move with it.
    Column(
        modifier = modifier
            .background(ThemeAccessors.colors.background.primary)
            .verticalScroll(rememberScrollState())
            .safeDrawingPadding()
            .padding(horizontal = Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
    ) {
        // The sixteen cards appear top to bottom in exactly this order. A new theme style only
        // shows up here if a line is added for it.
        TypographyText("Heading 1", ThemeAccessors.typography.heading1)
        TypographyText("Heading 2", ThemeAccessors.typography.heading2)
        TypographyText("Heading 3", ThemeAccessors.typography.heading3)
        TypographyText("Heading 4", ThemeAccessors.typography.heading4)
        TypographyText("Heading 5", ThemeAccessors.typography.heading5)
        TypographyText("Heading 6", ThemeAccessors.typography.heading6)
        TypographyText("Subtitle", ThemeAccessors.typography.subtitle)
        TypographyText("Body Large", ThemeAccessors.typography.bodyLarge)
        TypographyText("Body Regular", ThemeAccessors.typography.bodyRegular)
        TypographyText("Body Small", ThemeAccessors.typography.bodySmall)
        TypographyText("Navigation", ThemeAccessors.typography.navigation)
        TypographyText("Button", ThemeAccessors.typography.button)
        TypographyText("Caption", ThemeAccessors.typography.caption)
        TypographyText("Caption S", ThemeAccessors.typography.captionS)
        TypographyText("Overline", ThemeAccessors.typography.overline)
        TypographyText("Link", ThemeAccessors.typography.link)
    }
}

/**
 * Each label is drawn in its own style, so the card's first line is a live preview of that style.
 */
@Composable
private fun TypographyText(
    text: String,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    // The outer card uses the secondary colour with 20dp corners. The nested metrics panel uses
    // the primary colour with 10dp corners, so it stands out from the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeAccessors.colors.background.secondary, RoundedCornerShape(20.dp))
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
    ) {
        Text(text = text, color = ThemeAccessors.colors.background.content, style = textStyle)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ThemeAccessors.colors.background.primary, RoundedCornerShape(10.dp))
                .padding(Dimens.space8),
        ) {
            // toInt truncates rather than rounds, so a 14.5sp style is listed as 14.
            Text(
                text = "Size (sp): ${textStyle.fontSize.value.toInt()}",
                color = ThemeAccessors.colors.background.content,
                style = ThemeAccessors.typography.bodyRegular,
            )
            // The raw font size unit is passed straight to convertToPxRounded.
            Text(
                text = "Size (px): ${textStyle.fontSize.convertToPxRounded()}",
                color = ThemeAccessors.colors.background.content,
                style = ThemeAccessors.typography.bodyRegular,
            )
            // Only sp line heights are listed. An em-based or unset line height leaves both rows
            // out. Unlike the size row, the raw float is printed, so 20sp reads "20.0".
            textStyle.lineHeight.takeIf { it.isSp }?.let {
                Text(
                    text = "Line height (sp): ${it.value}",
                    color = ThemeAccessors.colors.background.content,
                    style = ThemeAccessors.typography.bodyRegular,
                )
                Text(
                    text = "Line height (px): ${it.convertToPxRounded()}",
                    color = ThemeAccessors.colors.background.content,
                    style = ThemeAccessors.typography.bodyRegular,
                )
            }
            // A style with no explicit weight shows no weight row. FontWeight.Bold, for example,
            // prints 700.
            textStyle.fontWeight?.let {
                Text(
                    text = "Weight: ${it.weight}",
                    color = ThemeAccessors.colors.background.content,
                    style = ThemeAccessors.typography.bodyRegular,
                )
            }
            // Only em letter spacing is listed, so spacing given in sp or left unset adds no row.
            textStyle.letterSpacing.takeIf { it.isEm }?.let {
                Text(
                    text = "Letter spacing (em): ${it.value}",
                    color = ThemeAccessors.colors.background.content,
                    style = ThemeAccessors.typography.bodyRegular,
                )
            }
        }
    }
}
