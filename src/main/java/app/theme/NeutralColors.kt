/*
 * A six-step scale of opaque colors, neutral1 to neutral6, held as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object NeutralColors {
    val neutral1 = Color(0xFF7A0000)
    val neutral2 = Color(0xFFEB0000)
    val neutral3 = Color(0xFFEF3333)
    val neutral4 = Color(0xFFF36666)
    val neutral5 = Color(0xFFF79999)
    val neutral6 = Color(0xFFFBCCCC)
}
