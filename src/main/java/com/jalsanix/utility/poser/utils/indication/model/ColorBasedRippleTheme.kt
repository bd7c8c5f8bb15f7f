/*
 * Supplies a Compose ripple theme from one color, whose alpha becomes the alpha for every ripple
 * state.
 */
package com.jalsanix.utility.poser.utils.indication.model

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class ColorBasedRippleTheme(
  private val color: Color
) : RippleTheme {

  /**
   * Alpha is forced to 1 because rippleAlpha carries the transparency separately.
   */
  @Composable
  override fun defaultColor() = color.copy(alpha = 1f)

  @Composable
  override fun rippleAlpha(): RippleAlpha = RippleAlpha(
    color.alpha,
    color.alpha,
    color.alpha,
    color.alpha
  )
}
