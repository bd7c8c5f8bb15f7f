/*
 * Supplies the colour set for a ghost button by passing theme accessor colours, surface colours
 * and two fixed colour literals to ButtonTokens.createButtonTheme.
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
internal object GhostButtonTokens {
  /**
   * The getter is composable, so the theme is rebuilt on each read and can only be read from
   * composable code.
   */
  val Theme: ButtonTheme
    @Composable
    get() {
      // Background and backgroundDisabled are left out, so createButtonTheme's own defaults for
      // them apply.
      return ButtonTokens.createButtonTheme(
        ripple = RippleConfiguration(ThemeAccessors.colors.overlay.ripple, RippleAlpha(0f, 0f, 0f, 1f)),
        foreground = Color(0xFF333333),
        backgroundPressed = SurfaceColors.surface3,
        focusBorder = ThemeAccessors.colors.outline.focus,
        border = SurfaceColors.surface1,
        borderDisabled = Color(0xFFD6D6D6)
      )
    }
}
