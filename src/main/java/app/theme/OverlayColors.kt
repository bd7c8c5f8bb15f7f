/*
 * Two colors; overlay2's 0x66 alpha byte, unlike overlay1's FF, makes it partly see-through.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object OverlayColors {
    val overlay1 = Color(0xFFF3F3FB)
    val overlay2 = Color(0x66CCDCE3)
}
