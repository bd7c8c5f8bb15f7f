/*
 * A six-step scale of opaque colors, primary1 to primary6, held as public constants.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object PrimaryColors {
    val primary1 = Color(0xFF005166)
    val primary2 = Color(0xFF007A99)
    val primary3 = Color(0xFF3395AD)
    val primary4 = Color(0xFF66AFC2)
    val primary5 = Color(0xFF99CAD6)
    val primary6 = Color(0xFFCCE4EB)
}
