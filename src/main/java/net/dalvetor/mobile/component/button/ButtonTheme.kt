/*
 * Groups the ripple and the colors for one button style. Background and border are null whenever
 * createButtonTheme lacks either of their colors.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color

data class ButtonTheme(
    val ripple: RippleConfiguration,
    val foreground: ButtonStateColor,
    val focusBorder: Color,
    val background: ButtonStateColor?,
    val border: ButtonStateColor?
)
