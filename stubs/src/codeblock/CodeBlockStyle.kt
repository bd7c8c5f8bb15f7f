// Stand-in for the MarkyMark markdown library's CodeBlockStyle, written from the calls in
// app/theme/MarkyMarkThemes.kt; not the vendor's code.
package codeblock

import layout.ListLayout

/**
 * The padding between the edge of a code block and its text.
 */
data class CodeBlockStyle(
    val innerPadding: ListLayout,
) {
    class CodeBlockBuilder {
        private val innerPadding = ListLayout.PaddingBuilder()

        fun innerPadding(block: ListLayout.PaddingBuilder.() -> Unit) {
            innerPadding.block()
        }

        fun build(): CodeBlockStyle = CodeBlockStyle(innerPadding = innerPadding.build())
    }
}
