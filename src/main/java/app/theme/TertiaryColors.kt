/*
 * Six opaque shades, tertiary1 to tertiary6, plus iconTint, which aliases tertiary2, so editing
 * tertiary2 also changes the icon tint.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object TertiaryColors {
    val tertiary1 = Color(0xFF002B3D)
    val tertiary2 = Color(0xFF004F71)
    val tertiary3 = Color(0xFF33728D)
    val tertiary4 = Color(0xFF6695AA)
    val tertiary5 = Color(0xFF99B9C6)
    val tertiary6 = Color(0xFFCCDCE3)

    // Shade by role, read by screens.
    val iconTint = tertiary2
}
