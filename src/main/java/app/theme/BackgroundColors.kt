/*
 * Six opaque colors in a numbered scale; each Long literal is read as alpha, red, green and blue
 * bytes.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object BackgroundColors {
    val background1 = Color(0xFF9E6300)
    val background2 = Color(0xFFEF9600)
    val background3 = Color(0xFFF2AB33)
    val background4 = Color(0xFFF5C066)
    val background5 = Color(0xFFF9D599)
    val background6 = Color(0xFFFCEACC)
}
