/*
 * Builds quick-link cards. QuickLinkSection clips and colours a column of rows. The two public row
 * functions both forward to one private QuickLinkRow and differ only in whether a subtitle can be
 * passed. Each row picks its leading image, gives its texts the width that is left, adds an
 * optional trailing icon, and acts as a single click target.
 */
package quicklink

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.ThemeAccessors
import coil.compose.AsyncImage
import net.dalvetor.mobile.R

/**
 * A card that stacks quick-link rows. The caller places the dividers between rows.
 */
@Composable
fun QuickLinkSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Clip runs before background, so the card colour is cut to the corners of the card shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(ThemeAccessors.shapes.card)
            .background(ThemeAccessors.colors.card.background),
        content = content,
    )
}

/**
 * A quick-link row with a title only.
 */
@Composable
fun quickLinkTitled(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    iconTint: Color? = ThemeAccessors.colors.accent.icon,
    imageUrl: String? = null,
    @DrawableRes imagePlaceholder: Int? = null,
    @DrawableRes trailingIcon: Int? = R.drawable.ic_chevron_right,
) {
    // Passes null as the subtitle, so a titled row never draws a second line.
    QuickLinkRow(title, null, onClick, modifier, icon, iconTint, imageUrl, imagePlaceholder, trailingIcon)
}

/**
 * A quick-link row with a title and, when not null, a subtitle under it.
 */
@Composable
fun quickLinkSubtitled(
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    iconTint: Color? = ThemeAccessors.colors.accent.icon,
    imageUrl: String? = null,
    @DrawableRes imagePlaceholder: Int? = null,
    @DrawableRes trailingIcon: Int? = R.drawable.ic_chevron_right,
) {
    QuickLinkRow(title, subtitle, onClick, modifier, icon, iconTint, imageUrl, imagePlaceholder, trailingIcon)
}

/**
 * The leading image is loaded from imageUrl when there is one, else the icon is drawn; a null
 * tint keeps the icon's own colours.
 */
@Composable
private fun QuickLinkRow(
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    icon: Int?,
    iconTint: Color?,
    imageUrl: String?,
    imagePlaceholder: Int?,
    trailingIcon: Int?,
) {
    // clickable comes before padding, so the padded area is part of the touch target. fillMaxWidth
    // makes the full row width tappable.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(Dimens.space16),
        horizontalArrangement = Arrangement.spacedBy(Dimens.space12),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An image URL wins over an icon when both are given. With neither, the row starts
        // directly with its texts.
        if (imageUrl != null) {
            // The placeholder drawable is shown while loading and again if loading fails. With no
            // placeholder, the 24dp slot stays reserved but empty until the image arrives.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                placeholder = imagePlaceholder?.let { painterResource(it) },
                error = imagePlaceholder?.let { painterResource(it) },
            )
        } else if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconTint ?: Color.Unspecified,
            )
        }
        // weight(1f) gives the texts all the width left after the leading and trailing icons,
        // which keeps the trailing icon at the row's right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                style = ThemeAccessors.typography.bodyRegularBold,
                color = ThemeAccessors.colors.text.primary,
            )
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = ThemeAccessors.typography.bodySmall,
                    color = ThemeAccessors.colors.text.secondary,
                )
            }
        }
        // The chevron default can be removed by passing null for trailingIcon.
        if (trailingIcon != null) {
            Icon(
                painter = painterResource(trailingIcon),
                contentDescription = null,
                tint = ThemeAccessors.colors.text.secondary,
            )
        }
    }
}
