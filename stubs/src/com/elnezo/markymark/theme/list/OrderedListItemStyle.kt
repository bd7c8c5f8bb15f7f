// Stand-in for the MarkyMark markdown library's ordered list item style (called by its minified
// name theme.list.b_2 in the app before), written from the calls in app/theme/MarkyMarkThemes.kt;
// not the vendor's code.
package com.elnezo.markymark.theme.list

import androidx.compose.ui.text.TextStyle
import layout.ListLayout

/**
 * The text style of an ordered item, the text style of its number, and the padding of the number.
 */
data class OrderedListItemStyle(
    val textStyle: TextStyle,
    val indicatorTextStyle: TextStyle,
    val indicatorPadding: ListLayout,
) {
    class Builder {
        private var textStyle: TextStyle = TextStyle()

        /**
         * Null means unset: build() then gives the number the item's text style.
         */
        private var indicatorTextStyle: TextStyle? = null
        private val indicatorPadding = ListLayout.PaddingBuilder()

        fun textStyle(textStyle: TextStyle) {
            this.textStyle = textStyle
        }

        fun indicatorTextStyle(textStyle: TextStyle) {
            indicatorTextStyle = textStyle
        }

        fun indicatorPadding(block: ListLayout.PaddingBuilder.() -> Unit) {
            indicatorPadding.block()
        }

        fun build(): OrderedListItemStyle = OrderedListItemStyle(
            textStyle = textStyle,
            indicatorTextStyle = indicatorTextStyle ?: textStyle,
            indicatorPadding = indicatorPadding.build(),
        )
    }
}
