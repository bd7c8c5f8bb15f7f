package app.styleguide

import androidx.compose.ui.graphics.Color

/**
 * Pairs a colour with its display name and a flag for dark text.
 */
internal data class NamedColor(
    val name: String,
    val color: Color,
    val textIsDark: Boolean
)
