/*
 * A six-step scale of opaque colors, warning1 to warning6, held as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object WarningColors {
    val warning1 = Color(0xFF005200)
    val warning2 = Color(0xFF008A00)
    val warning3 = Color(0xFF33A133)
    val warning4 = Color(0xFF66B966)
    val warning5 = Color(0xFF99D099)
    val warning6 = Color(0xFFCCE8CC)
}
