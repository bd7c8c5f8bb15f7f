/*
 * Supplies the secondary button theme, built through ButtonTokens.createButtonTheme from app theme
 * colors. Because background and backgroundDisabled are both given, the theme has a background
 * whenever both are specified, while its border is null.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import app.theme.PrimaryColors
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

internal object SecondaryButtonTokens {
    val Theme: ButtonTheme
        /**
         * Every ripple alpha except pressed is zero, so the primary4 ripple shows only while
         * pressed, at full alpha.
         */
        @Composable get() = ButtonTokens.createButtonTheme(
            ripple = RippleConfiguration(
                color = PrimaryColors.primary4,
                rippleAlpha = RippleAlpha(
                    draggedAlpha = 0f,
                    focusedAlpha = 0f,
                    hoveredAlpha = 0f,
                    pressedAlpha = 1f,
                ),
            ),
            foreground = ThemeAccessors.colors.primary.content,
            backgroundPressed = SurfaceColors.surface2,
            foregroundPressed = ThemeAccessors.colors.tertiary.accent,
            focusBorder = ThemeAccessors.colors.tertiary.accent,
            background = ThemeAccessors.colors.primary.container,
            backgroundDisabled = SurfaceColors.surface6
        )
}
