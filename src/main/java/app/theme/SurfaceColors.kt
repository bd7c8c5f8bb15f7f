/*
 * Eight opaque shades, surface1 to surface8, plus role names that alias some of them.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object SurfaceColors {
    val surface1 = Color(0xFF2F3337)
    val surface2 = Color(0xFF6E7780)
    val surface3 = Color(0xFF8B9299)
    val surface4 = Color(0xFFA8ADB3)
    val surface5 = Color(0xFFC5C9CC)
    val surface6 = Color(0xFFE2E4E6)
    val surface7 = Color(0xFFF0F1F2)
    val surface8 = Color(0xFFFFFFFF)

    // Shades by role, read by screens.
    val primaryContent = surface1
    /**
     * secondaryContent and textSecondary both alias surface2, so changing surface2 moves both
     * roles.
     */
    val secondaryContent = surface2
    val textSecondary = surface2
    val divider = surface6
}
