// Stand-in for the MarkyMark markdown library's task list item style (called by its minified name
// theme.list.c_2 in the app before), written from the calls in app/theme/MarkyMarkThemes.kt; not the
// vendor's code.
package com.elnezo.markymark.theme.list

import androidx.compose.ui.text.TextStyle
import layout.ListLayout

/**
 * The text style of a task item and the padding of its check box.
 */
data class TaskListItemStyle(
    val textStyle: TextStyle,
    val indicatorPadding: ListLayout,
) {
    class Builder {
        private var textStyle: TextStyle = TextStyle()
        private val indicatorPadding = ListLayout.PaddingBuilder()

        fun textStyle(textStyle: TextStyle) {
            this.textStyle = textStyle
        }

        fun indicatorPadding(block: ListLayout.PaddingBuilder.() -> Unit) {
            indicatorPadding.block()
        }

        fun build(): TaskListItemStyle = TaskListItemStyle(
            textStyle = textStyle,
            indicatorPadding = indicatorPadding.build(),
        )
    }
}
