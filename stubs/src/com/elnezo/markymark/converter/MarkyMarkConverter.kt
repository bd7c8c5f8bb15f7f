// Stand-in for the MarkyMark markdown library's converter (called as MarkyMarkConverter.b in the app
// before): turns a document parsed by org.commonmark into block nodes; not the vendor's code.
package com.elnezo.markymark.converter

import com.elnezo.markymark.model.composable.ComposableNode
import com.elnezo.markymark.model.composable.ImageNode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import markdown.node.Bold
import markdown.node.Code
import markdown.node.EmailLink
import markdown.node.Italic
import markdown.node.LineBreak
import markdown.node.Link
import markdown.node.NodeMetadata
import markdown.node.Strikethrough
import markdown.node.Text
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Emphasis
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.ThematicBreak
import org.commonmark.ext.gfm.strikethrough.Strikethrough as GfmStrikethrough
import org.commonmark.node.Code as InlineCode
import org.commonmark.node.Link as CommonmarkLink
import org.commonmark.node.Node as CommonmarkNode
import org.commonmark.node.Text as CommonmarkText
import markdown.node.Node as InlineNode

object MarkyMarkConverter {

    fun convert(document: CommonmarkNode): ImmutableList<ComposableNode> = blocks(document)

    private fun children(parent: CommonmarkNode): List<CommonmarkNode> =
        generateSequence(parent.firstChild) { it.next }.toList()

    private fun blocks(parent: CommonmarkNode): ImmutableList<ComposableNode> =
        children(parent).flatMap(::block).toImmutableList()

    private fun block(node: CommonmarkNode): List<ComposableNode> = when (node) {
        is Heading -> listOf(ComposableNode.Heading(node.level, inlines(node)))
        // A paragraph holding only an image is drawn as the image block.
        is Paragraph -> (node.firstChild as? Image)?.takeIf { it.next == null }
            ?.let { listOf(ComposableNode.Image(ImageNode(it.destination))) }
            ?: listOf(ComposableNode.Paragraph(inlines(node)))
        is BulletList -> listOf(ComposableNode.ListBlock(null, items(node)))
        is OrderedList -> listOf(ComposableNode.ListBlock(node.markerStartNumber ?: 1, items(node)))
        is BlockQuote -> listOf(ComposableNode.Quote(blocks(node)))
        is FencedCodeBlock -> listOf(ComposableNode.CodeBlock(node.literal.trimEnd()))
        is IndentedCodeBlock -> listOf(ComposableNode.CodeBlock(node.literal.trimEnd()))
        is ThematicBreak -> listOf(ComposableNode.Rule)
        else -> emptyList()
    }

    private fun items(list: CommonmarkNode) = children(list).map(::blocks).toImmutableList()

    private fun inlines(parent: CommonmarkNode): ImmutableList<InlineNode> =
        children(parent).mapNotNull(::inline).toImmutableList()

    private fun inline(node: CommonmarkNode): InlineNode? = when (node) {
        is CommonmarkText -> Text(NodeMetadata, node.literal)
        is StrongEmphasis -> Bold(NodeMetadata, inlines(node))
        is Emphasis -> Italic(NodeMetadata, inlines(node))
        is GfmStrikethrough -> Strikethrough(NodeMetadata, inlines(node))
        is InlineCode -> Code(NodeMetadata, listOf<InlineNode>(Text(NodeMetadata, node.literal)).toImmutableList())
        is CommonmarkLink -> if (node.destination.startsWith("mailto:")) {
            EmailLink(NodeMetadata, node.destination.removePrefix("mailto:"))
        } else {
            Link(NodeMetadata, inlines(node), node.destination, node.title)
        }
        is SoftLineBreak -> Text(NodeMetadata, " ")
        is HardLineBreak -> LineBreak(NodeMetadata)
        else -> null
    }
}
