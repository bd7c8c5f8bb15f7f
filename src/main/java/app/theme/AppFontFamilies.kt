/*
 * Defines the two font families the text styles draw from: one with eight files that Compose
 * chooses among by requested weight and style, and one backed by a single file.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object AppFontFamilies {
    /**
     * Four weights, each upright and italic; a requested weight that is not listed falls back to a
     * nearby listed file by Compose's matching rules.
     */
    val fontFamily = FontFamily(
        Font(R.font.font_regular, weight = FontWeight.Normal, style = FontStyle.Normal),
        Font(R.font.font_regular_italic, weight = FontWeight.Normal, style = FontStyle.Italic),
        Font(R.font.font_medium, weight = FontWeight.Medium, style = FontStyle.Normal),
        Font(R.font.font_medium_italic, weight = FontWeight.Medium, style = FontStyle.Italic),
        Font(R.font.font_semi_bold, weight = FontWeight.SemiBold, style = FontStyle.Normal),
        Font(R.font.font_semi_bold_italic, weight = FontWeight.SemiBold, style = FontStyle.Italic),
        Font(R.font.font_bold, weight = FontWeight.Bold, style = FontStyle.Normal),
        Font(R.font.font_bold_italic, weight = FontWeight.Bold, style = FontStyle.Italic)
    )

    /**
     * One file, declared at the default Normal weight and style.
     */
    val regularFont = FontFamily(Font(R.font.font_heading))
}
