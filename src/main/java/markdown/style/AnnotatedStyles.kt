/*
 * AnnotatedBuilder starts from a plain default for each inline kind, lets callers replace seven of
 * them, and build copies its current values into an immutable AnnotatedStyles. Repeated setter
 * calls overwrite earlier ones, so the last call for a kind wins. Each build takes a snapshot, so
 * later setter calls do not change instances already built.
 */
package markdown.style

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration

/**
 * The span style AnnotatedStringRenderer pushes for each kind of inline node. Built through
 * AnnotatedBuilder; a kind left unset keeps its plain look.
 */
data class AnnotatedStyles(
    val bold: SpanStyle,
    val code: SpanStyle,
    val italic: SpanStyle,
    val underline: SpanStyle,
    val strong: SpanStyle,
    val strikethrough: SpanStyle,
    val link: SpanStyle,
    val superscript: SpanStyle,
    val subscript: SpanStyle
) {
    /**
     * Collects the styles before build; a new builder always starts from the defaults below.
     */
    class AnnotatedBuilder {
        /**
         * bold and strong start with the same weight. They differ only once a caller sets one of
         * them.
         */
        private var bold = SpanStyle(fontWeight = FontWeight.Bold)
        private var code = SpanStyle(fontFamily = FontFamily.Monospace)
        private var italic = SpanStyle(fontStyle = FontStyle.Italic)
        private var underline = SpanStyle(textDecoration = TextDecoration.Underline)
        private var strong = SpanStyle(fontWeight = FontWeight.Bold)
        /**
         * strikethrough and link are val and have no setter, so every AnnotatedStyles this builder
         * makes keeps these two defaults.
         */
        private val strikethrough = SpanStyle(textDecoration = TextDecoration.LineThrough)
        private val link = SpanStyle(textDecoration = TextDecoration.Underline)
        /**
         * Only the baseline shift is set; font size and other attributes come from the surrounding
         * text style.
         */
        private var superscript = SpanStyle(baselineShift = BaselineShift.Superscript)
        private var subscript = SpanStyle(baselineShift = BaselineShift.Subscript)

        fun bold(style: SpanStyle) {
            bold = style
        }

        fun code(style: SpanStyle) {
            code = style
        }

        fun italic(style: SpanStyle) {
            italic = style
        }

        fun underline(style: SpanStyle) {
            underline = style
        }

        fun strong(style: SpanStyle) {
            strong = style
        }

        fun superscript(style: SpanStyle) {
            superscript = style
        }

        fun subscript(style: SpanStyle) {
            subscript = style
        }

        /**
         * Each call makes a new instance. Calling it twice with setter calls in between gives two
         * differing style sets.
         */
        fun build(): AnnotatedStyles = AnnotatedStyles(
            bold = bold,
            code = code,
            italic = italic,
            underline = underline,
            strong = strong,
            strikethrough = strikethrough,
            link = link,
            superscript = superscript,
            subscript = subscript
        )
    }
}
