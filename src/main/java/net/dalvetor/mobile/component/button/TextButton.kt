/*
 * Renders a text-style button by passing every argument to BaseButton, with the theme from
 * TextButtonTokens.
 */
package net.dalvetor.mobile.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null
) {
    // The theme is read on each composition. Its background and border are null because
    // TextButtonTokens passes neither.
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        theme = TextButtonTokens.Theme
    )
}
