/*
 * Three opaque colors, info1 to info3, held as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object InfoColors {
    val info1 = Color(0xFFF25900)
    val info2 = Color(0xFF009645)
    val info3 = Color(0xFF00599C)
}
