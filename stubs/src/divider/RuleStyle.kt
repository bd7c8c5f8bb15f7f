// Stand-in for the MarkyMark markdown library's RuleStyle (the look of a horizontal rule), written
// from the calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package divider

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import layout.ListLayout

/**
 * A line thickness high, with padding around it.
 */
data class RuleStyle(
    val thickness: Dp,
    val padding: ListLayout,
) {
    class RuleStyleBuilder {
        private var thickness: Dp = 1.dp
        private val padding = ListLayout.PaddingBuilder()

        fun thickness(thickness: Dp) {
            this.thickness = thickness
        }

        /**
         * Edits one kept padding builder, so repeated calls add up.
         */
        fun padding(block: ListLayout.PaddingBuilder.() -> Unit) {
            padding.block()
        }

        fun build(): RuleStyle = RuleStyle(thickness = thickness, padding = padding.build())
    }
}
