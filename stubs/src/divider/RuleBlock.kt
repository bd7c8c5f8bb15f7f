// Stand-in for the MarkyMark markdown library's RuleBlock (the color of a horizontal rule), written
// from the calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package divider

import androidx.compose.ui.graphics.Color

data class RuleBlock(
    val color: Color,
) {
    class RuleBuilder {
        /**
         * Gray until set, like the divider color of table rows.
         */
        private var color: Color = Color.Gray

        fun color(color: Color) {
            this.color = color
        }

        fun build(): RuleBlock = RuleBlock(color = color)
    }
}
