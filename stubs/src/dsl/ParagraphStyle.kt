// Stand-in for the MarkyMark markdown library's ParagraphStyle of its theme DSL, written from the
// calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package dsl

import androidx.compose.ui.text.TextStyle
import layout.ListLayout

/**
 * The padding and text style of paragraphs.
 */
class ParagraphStyle {
    var padding: ListLayout = ListLayout.PaddingBuilder().build()
        private set

    var textStyle: TextStyle = TextStyle()
        private set

    fun padding(block: ListLayout.PaddingBuilder.() -> Unit) {
        padding = padding.edit(block)
    }

    fun textStyle(textStyle: TextStyle) {
        this.textStyle = textStyle
    }
}
