// Stand-in for the MarkyMark markdown library's UnorderedListItemStyle (its builders were called by
// their minified names a_2, b_2 and Indicator.a_2 in the app before), written from the calls in
// app/theme/MarkyMarkThemes.kt; not the vendor's code.
package com.elnezo.markymark.theme.list

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import layout.ListLayout

/**
 * The text style of an unordered item, the padding of its bullet, and the bullets in the order
 * they are added.
 */
data class UnorderedListItemStyle(
    val textStyle: TextStyle,
    val indicatorPadding: ListLayout,
    val indicators: ImmutableList<Indicator>,
) {
    class Builder {
        private var textStyle: TextStyle = TextStyle()
        private val indicatorPadding = ListLayout.PaddingBuilder()
        private val indicators = Indicators()

        fun textStyle(textStyle: TextStyle) {
            this.textStyle = textStyle
        }

        fun indicatorPadding(block: ListLayout.PaddingBuilder.() -> Unit) {
            indicatorPadding.block()
        }

        fun indicators(block: Indicators.() -> Unit) {
            indicators.block()
        }

        fun build(): UnorderedListItemStyle = UnorderedListItemStyle(
            textStyle = textStyle,
            indicatorPadding = indicatorPadding.build(),
            indicators = indicators.build(),
        )
    }

    /**
     * Keeps the bullets in insertion order; each call of indicator appends one.
     */
    class Indicators {
        private val indicatorBuilders = mutableListOf<Indicator.Builder>()

        fun indicator(block: Indicator.Builder.() -> Unit) {
            indicatorBuilders.add(Indicator.Builder().apply(block))
        }

        fun build(): ImmutableList<Indicator> = indicatorBuilders.map { it.build() }.toImmutableList()
    }

    /**
     * One bullet: its shape and size.
     */
    data class Indicator(
        val shape: Shape,
        val size: DpSize,
    ) {
        enum class Shape {
            Oval,
            Triangle,
            Rectangle,
        }

        class Builder {
            private var shape: Shape = Shape.Oval
            private var size: DpSize = DpSize(6.dp, 6.dp)

            fun shape(shape: Shape) {
                this.shape = shape
            }

            fun size(size: DpSize) {
                this.size = size
            }

            fun build(): Indicator = Indicator(shape = shape, size = size)
        }
    }
}
