// Stand-in for the MarkyMark markdown library's HeadingColors, written from the calls in
// app/theme/MarkyMarkThemes.kt; not the vendor's code.
package palette

import androidx.compose.ui.graphics.Color

/**
 * The text color of each heading level. A level left unset is Color.Unspecified, so its text
 * keeps the color of its text style.
 */
data class HeadingColors(
    val h1: Color,
    val h2: Color,
    val h3: Color,
    val h4: Color,
    val h5: Color,
    val h6: Color,
) {
    class HeadingColorsBuilder {
        private var h1: Color = Color.Unspecified
        private var h2: Color = Color.Unspecified
        private var h3: Color = Color.Unspecified
        private var h4: Color = Color.Unspecified
        private var h5: Color = Color.Unspecified
        private var h6: Color = Color.Unspecified

        fun h1Color(color: Color) {
            h1 = color
        }

        fun h2Color(color: Color) {
            h2 = color
        }

        fun h3Color(color: Color) {
            h3 = color
        }

        fun h4Color(color: Color) {
            h4 = color
        }

        fun h5Color(color: Color) {
            h5 = color
        }

        fun h6Color(color: Color) {
            h6 = color
        }

        fun build(): HeadingColors = HeadingColors(h1 = h1, h2 = h2, h3 = h3, h4 = h4, h5 = h5, h6 = h6)
    }
}
