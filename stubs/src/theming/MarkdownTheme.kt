// Stand-in for the MarkyMark markdown library's MarkdownTheme (the parser extensions and the block
// renderer markdown is drawn with), written from the calls in genericcontent/page/composables/Markdown.kt;
// not the vendor's code.
package theming

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.elnezo.markymark.composable.ComposableRenderer
import org.commonmark.Extension
import org.commonmark.ext.autolink.AutolinkExtension
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension

class MarkdownConfig(val extensions: List<Extension>, val renderer: ComposableRenderer)

val LocalMarkdownConfig = staticCompositionLocalOf {
    MarkdownConfig(listOf(StrikethroughExtension.create(), AutolinkExtension.create()), ComposableRenderer())
}

object MarkdownTheme {
    val config: MarkdownConfig
        @Composable @ReadOnlyComposable get() = LocalMarkdownConfig.current
}
