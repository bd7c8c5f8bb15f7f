/*
 * Renders a ghost-style button by passing every argument to BaseButton, together with the theme
 * from GhostButtonTokens.
 */
package net.dalvetor.mobile.component.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * When no interactionSource is passed, one is remembered at this call site so it survives
 * recomposition. Passing one lets the caller observe the same interactions.
 */
@Composable
fun GhostButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null
) {
    // The theme comes from GhostButtonTokens.Theme, which is read on every
    // composition. The other arguments pass through unchanged.
    BaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        interactionSource = interactionSource,
        theme = GhostButtonTokens.Theme
    )
}
