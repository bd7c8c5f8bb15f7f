/*
 * Holds the background and indicator colours, the indicator corner radius and optional theme
 * colours of one block quote theme. Values are gathered in BlockQuoteThemeBuilder and fixed by its
 * internal build(). Finished themes compare and hash by value.
 */
package blockquote

import androidx.compose.ui.graphics.Color
import dsl.ThemeColors
import androidx.compose.ui.unit.Dp

class BlockQuoteTheme private constructor(
    val background: Color,
    val indicator: Color,
    val indicatorRadius: Dp,
    val colors: ThemeColors?,
) {
    class BlockQuoteThemeBuilder {
        /**
         * Colours start from Color.Transparent and the radius from zero until set.
         */
        private var background: Color = Color.Transparent
        private var indicator: Color = Color.Transparent
        private var indicatorRadius: Dp = Dp(0f)
        fun setIndicator(indicator: Color) {
            this.indicator = indicator
        }

        fun setIndicatorRadius(radius: Dp) {
            this.indicatorRadius = radius
        }

        private var colorsBuilder: ThemeColors.ThemeColorsBuilder? = null

        /**
         * Reads the builder's fields as they are at call time, so later setter calls affect only
         * themes built afterwards; a null colours builder yields null colors.
         */
        internal fun build(): BlockQuoteTheme {
            return BlockQuoteTheme(
                background = background,
                indicator = indicator,
                indicatorRadius = indicatorRadius,
                colors = colorsBuilder?.build(),
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockQuoteTheme) return false

        if (background != other.background) return false
        if (indicator != other.indicator) return false
        if (indicatorRadius != other.indicatorRadius) return false
        if (colors != other.colors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + indicator.hashCode()
        result = 31 * result + indicatorRadius.hashCode()
        // Null colors count as 0, which matches equals, where two null colors are equal.
        result = 31 * result + (colors?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BlockQuoteTheme(background=$background, indicator=$indicator, indicatorRadius=$indicatorRadius, colors=$colors)"
    }
}
