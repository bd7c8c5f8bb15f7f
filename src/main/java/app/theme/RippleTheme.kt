/*
 * Builds the ripple settings from the theme's highlight color; only the pressed state shows, at
 * 0.4 alpha, while dragged, focused and hovered get zero.
 */
package app.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable

@Composable
fun defaultRippleConfiguration(): RippleConfiguration {
    return RippleConfiguration(
        color = ThemeAccessors.colors.palette.highlight,
        rippleAlpha = RippleAlpha(
            draggedAlpha = 0f,
            focusedAlpha = 0f,
            hoveredAlpha = 0f,
            pressedAlpha = 0.4f
        )
    )
}
