/*
 * A six-step scale of opaque colors, secondary1 to secondary6, kept as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object SecondaryColors {
    val secondary1 = Color(0xFF234D5C)
    val secondary2 = Color(0xFF71B2C9)
    val secondary3 = Color(0xFF8DC1D4)
    val secondary4 = Color(0xFFAAD1DF)
    val secondary5 = Color(0xFFC6E0E9)
    val secondary6 = Color(0xFFE3F0F4)
}
