// Stand-in for the MarkyMark markdown library's RootStyle of its theme DSL, written from the calls
// in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package dsl

import layout.ListLayout

/**
 * The padding around a whole markdown document.
 */
class RootStyle {
    var padding: ListLayout = ListLayout.PaddingBuilder().build()
        private set

    fun padding(block: ListLayout.PaddingBuilder.() -> Unit) {
        padding = padding.edit(block)
    }
}
