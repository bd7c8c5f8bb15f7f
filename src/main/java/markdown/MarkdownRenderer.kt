package markdown

import androidx.compose.ui.text.AnnotatedString
import collections.ChildList
import markdown.node.Node
import markdown.style.AnnotatedStyles

/**
 * Turns parsed inline nodes into one styled string, with styles giving the look of each kind.
 */
interface MarkdownRenderer {
    fun htmlToAnnotatedString(nodes: ChildList<Node>, styles: AnnotatedStyles): AnnotatedString
}
