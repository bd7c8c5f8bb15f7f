/*
 * Describes a block quote's inner and outer padding, indicator thickness, ordered themes and
 * shape. A BlockQuoteStyleBuilder collects these through edit and set calls. Its internal build(),
 * reachable only inside the module and the only way past the private constructor, turns each
 * sub-builder into final values. Finished styles compare and hash by value over all five
 * properties.
 */
package blockquote

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import blockquote.BlockQuoteTheme.BlockQuoteThemeBuilder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import layout.ListLayout
import androidx.compose.ui.unit.Dp

class BlockQuoteStyle private constructor(
    val innerPadding: ListLayout,
    val outerPadding: ListLayout,
    val indicatorThickness: Dp,
    val themes: ImmutableList<BlockQuoteTheme>,
    val shape: Shape
) {
    class BlockQuoteStyleBuilder {
        private val innerPaddingBuilder = ListLayout.PaddingBuilder()
        /**
         * Every call edits the same padding builder, so repeated edits add up instead of starting
         * over.
         */
        fun editInnerPadding(block: ListLayout.PaddingBuilder.() -> Unit) {
            block(innerPaddingBuilder)
        }

        private val outerPaddingBuilder = ListLayout.PaddingBuilder()
        fun editOuterPadding(block: ListLayout.PaddingBuilder.() -> Unit) {
            block(outerPaddingBuilder)
        }

        private var indicatorThickness: Dp = Dp(0f)
        fun setIndicatorThickness(thickness: Dp) {
            indicatorThickness = thickness
        }

        private val themesBuilder = BlockQuoteThemes()
        fun editThemes(block: BlockQuoteThemes.() -> Unit) {
            block(themesBuilder)
        }

        private val shape: Shape = RectangleShape

        /**
         * The sub-builders are built again on each call, so every call returns a new style object
         * made from the builders' current state.
         */
        internal fun build(): BlockQuoteStyle {
            return BlockQuoteStyle(
                innerPadding = innerPaddingBuilder.build(),
                outerPadding = outerPaddingBuilder.build(),
                indicatorThickness = indicatorThickness,
                themes = themesBuilder.build(),
                shape = shape,
            )
        }
    }

    class BlockQuoteThemes() {

        private val themeBuilders = mutableListOf<BlockQuoteThemeBuilder>()

        /**
         * Themes keep the order of the addTheme calls; with none added the result is an empty
         * list.
         */
        internal fun build(): ImmutableList<BlockQuoteTheme> {
            return themeBuilders.map { it.build() }.toImmutableList()
        }

        internal fun addTheme(block: BlockQuoteThemeBuilder.() -> Unit) {
            // The block runs immediately, when the theme is added; the configured builder becomes
            // a theme only later, when build() runs.
            themeBuilders.add(BlockQuoteThemeBuilder().apply(block))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockQuoteStyle) return false

        if (innerPadding != other.innerPadding) return false
        if (outerPadding != other.outerPadding) return false
        if (indicatorThickness != other.indicatorThickness) return false
        // List equality is order-sensitive, so the same themes in another order make the styles
        // unequal.
        if (themes != other.themes) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = innerPadding.hashCode()
        result = 31 * result + outerPadding.hashCode()
        result = 31 * result + indicatorThickness.hashCode()
        result = 31 * result + themes.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlockQuoteStyle(innerPadding=$innerPadding, outerPadding=$outerPadding, indicatorThickness=$indicatorThickness, themes=$themes, shape=$shape)"
    }
}
