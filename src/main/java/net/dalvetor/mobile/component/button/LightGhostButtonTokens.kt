/*
 * Supplies the light ghost button colours; unlike the ghost tokens it uses surface8 for both
 * foreground and border, and keeps the same ripple, pressed, focus and disabled-border values.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

@OptIn(ExperimentalMaterial3Api::class)
internal object LightGhostButtonTokens {
  val Theme: ButtonTheme
    @Composable
    get() {
      // RippleAlpha takes dragged, focused, hovered and pressed alphas in that order, so here the
      // ripple shows only on press, at full alpha.
      return ButtonTokens.createButtonTheme(
        ripple = RippleConfiguration(ThemeAccessors.colors.overlay.ripple, RippleAlpha(0f, 0f, 0f, 1f)),
        foreground = SurfaceColors.surface8,
        backgroundPressed = SurfaceColors.surface3,
        focusBorder = ThemeAccessors.colors.outline.focus,
        border = SurfaceColors.surface8,
        borderDisabled = Color(0xFFD6D6D6)
      )
    }
}
