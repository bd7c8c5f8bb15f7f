/*
 * Turns a list of parsed markdown nodes into a styled AnnotatedString by walking the tree
 * depth-first with one shared AnnotatedString.Builder. Each node kind goes to a helper that pushes
 * its style, recurses into the node's children, then pops, so nested markup stacks styles on the
 * same text range. Every helper is protected and open, so a subclass can change how one node kind
 * renders and reuse the rest.
 */
package markdown

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import kotlinx.collections.immutable.ImmutableList
import markdown.node.EmailLink
import markdown.node.Bold
import markdown.node.Code
import markdown.node.Italic
import markdown.node.LineBreak
import markdown.node.Link
import markdown.node.Node
import markdown.node.ParagraphText
import markdown.node.Strikethrough
import markdown.node.Subscript
import markdown.node.Superscript
import markdown.node.Text
import markdown.style.AnnotatedStyles

open class AnnotatedStringRenderer : MarkdownRenderer {
    /**
     * A fresh builder is made on each call, so no state carries over between renders, and an empty
     * list gives an empty string.
     */
    override fun htmlToAnnotatedString(nodes: ImmutableList<Node>, styles: AnnotatedStyles): AnnotatedString =
        AnnotatedString.Builder().apply { appendHtmlNodes(nodes, styles) }
            .toAnnotatedString()

    protected open fun AnnotatedString.Builder.appendHtmlNode(node: Node, styles: AnnotatedStyles) {
        // Text is appended unchanged and LineBreak becomes a newline, while ParagraphText adds no
        // style of its own and only renders its children.
        when (node) {
            is Bold -> appendBold(node, styles)
            is Code -> appendCode(node, styles)
            is Italic -> appendItalic(node, styles)
            is Strikethrough -> appendStrikethrough(node, styles)
            is Link -> appendLink(node, styles)
            is EmailLink -> appendAutoLink(node, styles)
            is Text -> append(node.content)
            is ParagraphText -> appendHtmlNodes(node.children, styles)
            is LineBreak -> append("\n")
            is Subscript -> appendSubscript(node, styles)
            is Superscript -> appendSuperscript(node, styles)
        }
    }

    protected open fun AnnotatedString.Builder.appendBold(bold: Bold, styles: AnnotatedStyles) {
        // Each pushStyle must be matched by exactly one pop after the children, so for
        // Bold(Italic(Text "a")) the "a" is covered by both the bold and the italic span.
        pushStyle(styles.bold)
        appendHtmlNodes(bold.children, styles)
        pop()
    }

    protected open fun AnnotatedString.Builder.appendHtmlNodes(nodes: ImmutableList<Node>, styles: AnnotatedStyles) {
        nodes.forEach { node -> appendHtmlNode(node, styles) }
    }

    protected open fun AnnotatedString.Builder.appendCode(code: Code, styles: AnnotatedStyles) {
        pushStyle(styles.code)
        appendHtmlNodes(code.children, styles)
        pop()
    }

    protected open fun AnnotatedString.Builder.appendAutoLink(link: EmailLink, styles: AnnotatedStyles) {
        pushStyle(styles.link)

        // The visible text is the bare address, but the link target gets a mailto: prefix, so
        // name@host links to mailto:name@host.
        val linkAnnotationIndex =
            pushLink(LinkAnnotation.Url("mailto:${link.email}"))

        try {
            append(link.email)
        } finally {
            // pop(index) closes the link annotation and anything pushed after it, and the pop()
            // that follows then closes the link style pushed before it.
            pop(linkAnnotationIndex)
        }

        pop()
    }

    protected open fun AnnotatedString.Builder.appendItalic(italic: Italic, styles: AnnotatedStyles) {
        pushStyle(styles.italic)
        appendHtmlNodes(italic.children, styles)
        pop()
    }

    protected open fun AnnotatedString.Builder.appendLink(link: Link, styles: AnnotatedStyles) {
        pushStyle(styles.link)

        // Children may hold further styled nodes, which end up nested inside both the link style
        // and the link annotation.
        val linkAnnotationIndex =
            pushLink(LinkAnnotation.Url(link.url))

        try {
            appendHtmlNodes(link.children, styles)
        } finally {
            pop(linkAnnotationIndex)
        }

        pop()
    }

    protected open fun AnnotatedString.Builder.appendStrikethrough(strikethrough: Strikethrough, styles: AnnotatedStyles) {
        pushStyle(styles.strikethrough)
        appendHtmlNodes(strikethrough.children, styles)
        pop()
    }

    protected open fun AnnotatedString.Builder.appendSubscript(subscript: Subscript, styles: AnnotatedStyles) {
        pushStyle(styles.subscript)
        appendHtmlNodes(subscript.children, styles)
        pop()
    }

    protected open fun AnnotatedString.Builder.appendSuperscript(superscript: Superscript, styles: AnnotatedStyles) {
        pushStyle(styles.superscript)
        appendHtmlNodes(superscript.children, styles)
        pop()
    }

    companion object
}
