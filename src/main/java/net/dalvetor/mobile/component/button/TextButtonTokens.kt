/*
 * Supplies the text button theme from app theme colors, giving only a foreground, a pressed
 * background and a focus border.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import app.theme.SurfaceColors
import app.theme.TertiaryColors
import app.theme.ThemeAccessors

internal object TextButtonTokens {
    val Theme: ButtonTheme
        /**
         * With foregroundPressed omitted, the enabled, disabled and pressed foreground all become
         * tertiary2. Background and border stay null because their colors are not passed, and the
         * ripple shows only on press.
         */
        @Composable get() = ButtonTokens.createButtonTheme(
            ripple = RippleConfiguration(
                color = ThemeAccessors.colors.tertiary.text,
                rippleAlpha = RippleAlpha(
                    draggedAlpha = 0f,
                    focusedAlpha = 0f,
                    hoveredAlpha = 0f,
                    pressedAlpha = 1f,
                ),
            ),
            foreground = TertiaryColors.tertiary2,
            backgroundPressed = SurfaceColors.surface2,
            focusBorder = ThemeAccessors.colors.tertiary.border,
        )
}
