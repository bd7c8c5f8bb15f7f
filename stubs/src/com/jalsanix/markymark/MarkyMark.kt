// Stand-in for the MarkyMark view library's engine (MarkyMark, Flavor, Converter, InlineConverter): org.commonmark parses, display items render.
package com.jalsanix.markymark

import android.text.SpannableStringBuilder
import android.text.Spanned
import com.jalsanix.markymark.rules.InlineRule
import com.jalsanix.markymark.rules.Rule
import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import org.commonmark.parser.Parser

/** A markdown dialect: the block rules it parses, its fallback rule and its inline rules. */
interface Flavor {
    val defaultRule: Rule
    val inlineRules: List<InlineRule>
    val rules: List<Rule>
}

/** Renders one kind of parsed block into a T. */
interface DisplayItem<T> {
    fun handles(node: Node): Boolean
    fun create(node: Node, markyMark: MarkyMark<T>): T
}

/** Renders one kind of inline node: its own text (null = its children's) and the span laid over it. */
interface InlineDisplayItem {
    fun handles(node: Node): Boolean
    fun text(node: Node): String? = null
    fun span(node: Node): Any? = null
}

class Converter<T> {
    private val mappings = mutableListOf<DisplayItem<T>>()

    fun addMapping(item: DisplayItem<T>) {
        mappings += item
    }

    fun convert(node: Node, markyMark: MarkyMark<T>): T? =
        mappings.firstOrNull { it.handles(node) }?.create(node, markyMark)
}

class InlineConverter<T> {
    private val mappings = mutableListOf<InlineDisplayItem>()

    fun addMapping(item: InlineDisplayItem) {
        mappings += item
    }

    @Suppress("UNCHECKED_CAST")
    fun convert(parent: Node): T = SpannableStringBuilder().also { append(it, parent) } as T

    private fun append(out: SpannableStringBuilder, parent: Node) {
        var node = parent.firstChild
        while (node != null) {
            val start = out.length
            val item = mappings.firstOrNull { it.handles(node) }
            item?.text(node)?.let { out.append(it) } ?: append(out, node)
            item?.span(node)?.let { out.setSpan(it, start, out.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            node = node.next
        }
    }
}

class MarkyMark<T> private constructor(
    flavors: List<Flavor>,
    private val converter: Converter<T>,
    private val inlineConverter: InlineConverter<*>,
) {
    private val parser: Parser = Parser.builder()
        .enabledBlockTypes(flavors.flatMap { it.rules + it.defaultRule }.flatMap { it.blockTypes }.toSet())
        .extensions(flavors.flatMap { it.inlineRules }.mapNotNull { it.extension })
        .build()

    /** Parses [markdown] and renders each top-level block. */
    fun parseMarkdown(markdown: String): List<T> = blocks(parser.parse(markdown))

    /** Renders the blocks under [parent]; a paragraph holding only an image is an image block. */
    fun blocks(parent: Node): List<T> = generateSequence(parent.firstChild) { it.next }
        .map { node -> (node as? Paragraph)?.firstChild?.takeIf { it is Image && it.next == null } ?: node }
        .mapNotNull { converter.convert(it, this) }
        .toList()

    /** The inline content under [parent], styled by the inline converter. */
    fun inlines(parent: Node): CharSequence = inlineConverter.convert(parent) as CharSequence

    class Builder<T> {
        private val flavors = mutableListOf<Flavor>()
        private var converter = Converter<T>()
        private var inlineConverter: InlineConverter<*> = InlineConverter<Spanned>()

        fun addFlavor(flavor: Flavor) = apply { flavors += flavor }
        fun setConverter(converter: Converter<T>) = apply { this.converter = converter }
        fun setInlineConverter(inlineConverter: InlineConverter<*>) = apply { this.inlineConverter = inlineConverter }
        fun build(): MarkyMark<T> = MarkyMark(flavors, converter, inlineConverter)
    }
}
