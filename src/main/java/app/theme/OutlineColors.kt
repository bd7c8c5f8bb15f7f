/*
 * A six-step scale of opaque colors, outline1 to outline6, held as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object OutlineColors {
    val outline1 = Color(0xFF8C6923)
    val outline2 = Color(0xFFFFBF3F)
    val outline3 = Color(0xFFFFCC65)
    val outline4 = Color(0xFFFFD98C)
    val outline5 = Color(0xFFFFE5B2)
    val outline6 = Color(0xFFFFF2D9)
}
