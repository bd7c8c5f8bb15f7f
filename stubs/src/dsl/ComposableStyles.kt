// Stand-in for the MarkyMark markdown library's ComposableStyles of its theme DSL (the styles of the
// block composables), written from the calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package dsl

import blockquote.BlockQuoteStyle
import codeblock.CodeBlockStyle
import com.elnezo.markymark.theme.list.ListBlockStyle
import divider.RuleStyle
import table.style.TableBlockStyle

/**
 * The styles of the markdown blocks. Each configure call edits one kept style or builder, so
 * repeated calls add up; the built styles are read through the properties of the same names.
 */
class ComposableStyles {
    val headings = HeadingStyles()
    val paragraph = ParagraphStyle()
    val image = ImageStyle()

    private val ruleBuilder = RuleStyle.RuleStyleBuilder()
    private val blockQuoteBuilder = BlockQuoteStyle.BlockQuoteStyleBuilder()
    private val codeBlockBuilder = CodeBlockStyle.CodeBlockBuilder()
    private val tableBlockBuilder = TableBlockStyle.Builder()
    private val listBlockBuilder = ListBlockStyle.Builder()

    val rule: RuleStyle get() = ruleBuilder.build()
    val blockQuote: BlockQuoteStyle get() = blockQuoteBuilder.build()
    val codeBlock: CodeBlockStyle get() = codeBlockBuilder.build()
    val tableBlock: TableBlockStyle get() = tableBlockBuilder.build()
    val listBlock: ListBlockStyle get() = listBlockBuilder.build()

    fun headings(block: HeadingStyles.() -> Unit) {
        headings.block()
    }

    fun paragraph(block: ParagraphStyle.() -> Unit) {
        paragraph.block()
    }

    fun rule(block: RuleStyle.RuleStyleBuilder.() -> Unit) {
        ruleBuilder.block()
    }

    fun image(block: ImageStyle.() -> Unit) {
        image.block()
    }

    fun blockQuote(block: BlockQuoteStyle.BlockQuoteStyleBuilder.() -> Unit) {
        blockQuoteBuilder.block()
    }

    fun codeBlock(block: CodeBlockStyle.CodeBlockBuilder.() -> Unit) {
        codeBlockBuilder.block()
    }

    fun tableBlock(block: TableBlockStyle.Builder.() -> Unit) {
        tableBlockBuilder.block()
    }

    fun listBlock(block: ListBlockStyle.Builder.() -> Unit) {
        listBlockBuilder.block()
    }
}
