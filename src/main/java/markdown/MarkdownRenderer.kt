/*
 * Declares the single entry point for rendering parsed markdown nodes with a given set of styles.
 */
package markdown

import androidx.compose.ui.text.AnnotatedString
import kotlinx.collections.immutable.ImmutableList
import markdown.node.Node
import markdown.style.AnnotatedStyles

interface MarkdownRenderer {
    fun htmlToAnnotatedString(nodes: ImmutableList<Node>, styles: AnnotatedStyles): AnnotatedString
}
