/*
 * Renders a markdown string as Compose UI using the theme's markdown configuration. The text is
 * parsed with a commonmark parser built from the configured extensions, converted asynchronously
 * into renderable nodes, then drawn by the configured renderer under the content text style. The
 * first frames render an empty list until conversion finishes.
 */
package net.dalvetor.mobile.genericcontent.page.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import com.elnezo.markymark.composable.LocalMarkdownTextStyle
import com.elnezo.markymark.converter.MarkyMarkConverter
import com.elnezo.markymark.model.composable.ComposableNode
import org.commonmark.parser.Parser
import rendering.markdownSpacing
import styles.LocalContentStyles
import theming.MarkdownTheme

@Composable
fun MCOMarkdown(
    text: String,
    modifier: Modifier = Modifier
) {
    val config = MarkdownTheme.config
    // The parser is rebuilt only when the theme config changes, not on every recomposition.
    val parser = remember(config) {
        Parser.builder().extensions(config.extensions).build()
    }
    // Re-parses only when the text or parser changes.
    val node = remember(text, parser) {
        parser.parse(text)
    }

    // Starts empty, so nothing is rendered until the effect below has assigned converted nodes.
    var nodes by remember { mutableStateOf<ImmutableList<ComposableNode>>(persistentListOf()) }
    // Converts the parsed document into renderable nodes whenever the document changes.
    LaunchedEffect(parser, node) {
        nodes = MarkyMarkConverter.convert(node)
    }
    val markdownRenderer = MarkdownTheme.config.renderer

    Column(
        modifier = modifier
            .markdownSpacing(LocalContentStyles.current.spacing.content),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CompositionLocalProvider(
            LocalMarkdownTextStyle provides LocalContentStyles.current.markdown
        ) {
            // The renderer is read from the theme each recomposition, and the provided text style
            // applies to every node it draws.
            markdownRenderer.Render(nodes)
        }
    }
}
