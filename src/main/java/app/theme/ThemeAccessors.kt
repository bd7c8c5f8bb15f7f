/*
 * Gives composable code one place to read the current theme colors, typography and shapes.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ThemeAccessors {

    /**
     * Each getter returns the value from the nearest provider above the caller and so can only be
     * read during composition.
     */
    val colors: MCOColors
        @Composable
        @ReadOnlyComposable
        get() =
            MCOThemeLocalColors.current

    val typography: MCOTypography
        @Composable
        @ReadOnlyComposable
        get() =
            MCOThemeLocalTypography.current

    val shapes: MCOShapes
        @Composable
        @ReadOnlyComposable
        get() =
            MCOThemeLocalShapes.current
}
