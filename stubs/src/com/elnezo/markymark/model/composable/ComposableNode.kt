// Stand-in for the MarkyMark markdown library's block nodes (called by its minified name
// model.composable.c_2 in the app before), written from the calls in
// genericcontent/page/composables/Markdown.kt; not the vendor's code.
package com.elnezo.markymark.model.composable

import kotlinx.collections.immutable.ImmutableList
import markdown.node.Node

/**
 * A block of a markdown document, as the renderer draws it; inline content is the app's nodes.
 */
sealed class ComposableNode {
    data class Heading(val level: Int, val children: ImmutableList<Node>) : ComposableNode()
    data class Paragraph(val children: ImmutableList<Node>) : ComposableNode()
    /** [start] is null for a bullet list, else the number of the first item. */
    data class ListBlock(val start: Int?, val items: ImmutableList<ImmutableList<ComposableNode>>) : ComposableNode()
    data class Quote(val children: ImmutableList<ComposableNode>) : ComposableNode()
    data class CodeBlock(val code: String) : ComposableNode()
    data class Image(val node: ImageNode) : ComposableNode()
    data object Rule : ComposableNode()
}
