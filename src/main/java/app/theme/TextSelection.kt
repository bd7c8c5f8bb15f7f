/*
 * Builds selection colors from primary1: handles use it as is, and the highlight uses it at 25%
 * alpha. The getter is @Composable, so it can only be read during composition.
 */
package app.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable

internal val MCOTextSelectionColors: TextSelectionColors
    @Composable
    get() = TextSelectionColors(
        handleColor = ThemeAccessors.colors.primary.primary1,
        backgroundColor = ThemeAccessors.colors.primary.primary1.copy(alpha = 0.25f)
    )
