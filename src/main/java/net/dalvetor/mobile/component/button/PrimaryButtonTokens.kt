/*
 * Supplies the filled primary button colours: it sets background and backgroundDisabled rather
 * than borders, takes its ripple from OutlineColors.outline4 and its focus border from the inverse
 * palette.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import app.theme.OutlineColors
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

@OptIn(ExperimentalMaterial3Api::class)
internal object PrimaryButtonTokens {
  val Theme: ButtonTheme
    @Composable
    get() {
      // Border and borderDisabled are left out, so createButtonTheme's defaults for them apply;
      // with these alphas the ripple appears only when pressed.
      return ButtonTokens.createButtonTheme(
        ripple = RippleConfiguration(OutlineColors.outline4, RippleAlpha(0f, 0f, 0f, 1f)),
        foreground = ThemeAccessors.colors.primary.content,
        backgroundPressed = SurfaceColors.surface2,
        focusBorder = ThemeAccessors.colors.inverse.focus,
        background = ThemeAccessors.colors.primary.border,
        backgroundDisabled = SurfaceColors.surface6
      )
    }
}
