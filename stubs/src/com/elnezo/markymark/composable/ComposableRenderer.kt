// Stand-in for the MarkyMark markdown library's block renderer, written from the calls in
// genericcontent/page/composables/Markdown.kt; draws the nodes with the theme of designsystem.LocalTheme;
// not the vendor's code.
package com.elnezo.markymark.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.elnezo.markymark.model.composable.ComposableNode
import components.LocalComponentsBuilder
import designsystem.LocalTheme
import kotlinx.collections.immutable.ImmutableList
import markdown.node.Node

open class ComposableRenderer {

    @Composable
    open fun Render(nodes: ImmutableList<ComposableNode>) {
        nodes.forEach { Block(it) }
    }

    @Composable
    protected open fun Block(node: ComposableNode) {
        val blocks = LocalTheme.current.styles.blocks
        val base = LocalMarkdownTextStyle.current
        when (node) {
            is ComposableNode.Heading -> {
                val style = with(blocks.headings) { listOf(h1, h2, h3, h4, h5, h6)[node.level.coerceIn(1, 6) - 1] }
                Inline(node.children, base.merge(style.textStyle))
            }
            is ComposableNode.Paragraph -> Inline(node.children, base.merge(blocks.paragraph.textStyle))
            is ComposableNode.ListBlock -> node.items.forEachIndexed { index, item ->
                Row {
                    Text(node.start?.let { "${it + index}. " } ?: "• ", style = base.merge(blocks.paragraph.textStyle))
                    Column { Render(item) }
                }
            }
            is ComposableNode.Quote -> Column(Modifier.padding(start = 12.dp)) { Render(node.children) }
            is ComposableNode.CodeBlock -> Text(node.code, style = base.merge(TextStyle(fontFamily = FontFamily.Monospace)))
            is ComposableNode.Image -> LocalComponentsBuilder.current.imageComposer.Image(Modifier.fillMaxWidth(), node.node)
            ComposableNode.Rule -> HorizontalDivider()
        }
    }

    @Composable
    private fun Inline(children: ImmutableList<Node>, style: TextStyle) {
        val annotated = LocalComponentsBuilder.current.renderer
            .htmlToAnnotatedString(children, LocalTheme.current.styles.annotated)
        Text(annotated, style = style)
    }
}
