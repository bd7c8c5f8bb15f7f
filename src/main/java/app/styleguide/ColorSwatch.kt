/*
 * Pairs a named color with whether text drawn over it should be dark.
 */
package app.styleguide

import androidx.compose.ui.graphics.Color

internal data class ColorSwatch(
    val name: String,
    val color: Color,
    val isTextDark: Boolean
)
