/*
 * A six-step scale of opaque colors, success1 to success6, held as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object SuccessColors {
    val success1 = Color(0xFF215E53)
    val success2 = Color(0xFF98DBCE)
    val success3 = Color(0xFFADE2D8)
    val success4 = Color(0xFFC1E9E2)
    val success5 = Color(0xFFD6F1EB)
    val success6 = Color(0xFFEAF8F5)
}
