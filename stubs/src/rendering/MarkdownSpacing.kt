// Stand-in for the MarkyMark markdown library's markdownSpacing modifier, written from the call in
// genericcontent/page/composables/Markdown.kt; not the vendor's code.
package rendering

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Keeps [spacing] of room above and below the markdown.
 */
fun Modifier.markdownSpacing(spacing: Dp): Modifier = padding(vertical = spacing)
