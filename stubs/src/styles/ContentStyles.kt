// Stand-in for the MarkyMark markdown library's content styles (space between blocks and the text
// style of markdown), written from the calls in genericcontent/page/composables/Markdown.kt; not the
// vendor's code.
package styles

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ContentSpacing(val content: Dp)

class ContentStyles(val spacing: ContentSpacing, val markdown: TextStyle)

val LocalContentStyles = staticCompositionLocalOf { ContentStyles(ContentSpacing(8.dp), TextStyle.Default) }
