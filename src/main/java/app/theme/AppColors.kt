/*
 * Holds the dark background colour, defined as SurfaceColors.surface1 itself.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val darkBackground: Color = SurfaceColors.surface1
}
