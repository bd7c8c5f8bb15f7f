package listcolors

import androidx.compose.ui.graphics.Color

/**
 * Color specification for unordered lists.
 *
 * @property text color of unordered list content text
 * @property indicator color of an unordered list indicator
 */
data class UnorderedListColors(
    override val text: Color,
    val indicator: Color,
) : ListColorsBase {
    class UnorderedListColorsBuilder {
        var textColor: Color = Color.Black
        /**
         * Null means unset. build() then uses textColor, so the indicator follows whatever text
         * color is set at build time.
         */
        var indicatorColor: Color? = null

        fun build(): UnorderedListColors {
            // The indicator falls back to the text color when not set
            val indicator = indicatorColor ?: textColor

            return UnorderedListColors(
                text = textColor,
                indicator = indicator
            )
        }
    }
}
