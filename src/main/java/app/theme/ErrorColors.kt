/*
 * Six opaque colors, numbered error1 to error6, held as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ErrorColors {
    val error1 = Color(0xFF196066)
    val error2 = Color(0xFF22828B)
    val error3 = Color(0xFF4E9BA2)
    val error4 = Color(0xFF7AB4B9)
    val error5 = Color(0xFFA7CDD1)
    val error6 = Color(0xFFD3E6E8)
}
