// Stand-in for the MarkyMark markdown library's list block style builder (called by its minified
// name theme.list.a_2.a_3 in the app before), written from the calls in app/theme/MarkyMarkThemes.kt;
// not the vendor's code.
package com.elnezo.markymark.theme.list

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import layout.ListLayout

/**
 * The look of a list block: how far each nesting level is indented, the padding around the block,
 * and the styles of ordered, unordered and task items.
 */
data class ListBlockStyle(
    val indentation: Dp,
    val padding: ListLayout,
    val ordered: OrderedListItemStyle,
    val unordered: UnorderedListItemStyle,
    val task: TaskListItemStyle,
) {
    /**
     * Each edit call applies its block to one kept sub-builder, so repeated calls add up.
     */
    class Builder {
        private var indentation: Dp = 0.dp
        private val padding = ListLayout.PaddingBuilder()
        private val ordered = OrderedListItemStyle.Builder()
        private val unordered = UnorderedListItemStyle.Builder()
        private val task = TaskListItemStyle.Builder()

        fun indentation(indentation: Dp) {
            this.indentation = indentation
        }

        fun padding(block: ListLayout.PaddingBuilder.() -> Unit) {
            padding.block()
        }

        fun ordered(block: OrderedListItemStyle.Builder.() -> Unit) {
            ordered.block()
        }

        fun unordered(block: UnorderedListItemStyle.Builder.() -> Unit) {
            unordered.block()
        }

        fun task(block: TaskListItemStyle.Builder.() -> Unit) {
            task.block()
        }

        fun build(): ListBlockStyle = ListBlockStyle(
            indentation = indentation,
            padding = padding.build(),
            ordered = ordered.build(),
            unordered = unordered.build(),
            task = task.build(),
        )
    }
}
