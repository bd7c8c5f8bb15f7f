package listcolors

import androidx.compose.ui.graphics.Color

/**
 * Color specification for ordered lists.
 *
 * @property text color of ordered list content text
 * @property indicator color of an ordered list indicator
 */
data class OrderedListColors(
    override val text: Color,
    val indicator: Color,
) : ListColorsBase {
    class OrderedListColorsBuilder {
        var textColor: Color = Color.Black
        /**
         * Null means unset. build() then uses textColor, so the indicator follows whatever text
         * color is set at build time.
         */
        var indicatorColor: Color? = null

        fun build(): OrderedListColors {
            // The indicator falls back to the text color when not set
            val indicator = indicatorColor ?: textColor

            return OrderedListColors(
                text = textColor,
                indicator = indicator
            )
        }
    }
}
