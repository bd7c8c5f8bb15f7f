/*
 * Holds one color for each of the enabled, disabled and pressed states of a button.
 */
package net.dalvetor.mobile.component.button

import androidx.compose.ui.graphics.Color

data class ButtonStateColor(
    val enabled: Color,
    val disabled: Color,
    val pressed: Color
)
