// Stand-in for MarkyMark's base block rules, each mapped to the org.commonmark block types it enables.
package com.jalsanix.basemarkdown.rule

import com.jalsanix.markymark.rules.Rule
import org.commonmark.node.Block
import org.commonmark.node.BlockQuote
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Heading
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.ListBlock
import org.commonmark.node.ThematicBreak

open class BlockRule(override val blockTypes: Set<Class<out Block>>) : Rule

class HeaderRule : BlockRule(setOf(Heading::class.java))
class HorizontalLineRule : BlockRule(setOf(ThematicBreak::class.java))
class QuoteRule : BlockRule(setOf(BlockQuote::class.java))
class ListRule : BlockRule(setOf(ListBlock::class.java))
class CodeBlockRule : BlockRule(setOf(FencedCodeBlock::class.java, IndentedCodeBlock::class.java))

/** Paragraphs and images (a paragraph holding one image) are always parsed. */
class ParagraphRule : BlockRule(emptySet())
class ImageRule : BlockRule(emptySet())
