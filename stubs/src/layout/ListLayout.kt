// Stand-in for the MarkyMark markdown library's ListLayout (the padding of a markdown block), written
// from the calls the app and the library parts in the tree make; not the vendor's code.
package layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The padding of a markdown block on its four sides. Sides left unset in the builder are zero.
 */
data class ListLayout(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
) {
    /**
     * A copy in which the sides that block sets are changed and the others kept.
     */
    fun edit(block: PaddingBuilder.() -> Unit): ListLayout {
        val builder = PaddingBuilder()
        builder.start(start)
        builder.top(top)
        builder.end(end)
        builder.bottom(bottom)
        return builder.apply(block).build()
    }

    class PaddingBuilder {
        private var start: Dp = 0.dp
        private var top: Dp = 0.dp
        private var end: Dp = 0.dp
        private var bottom: Dp = 0.dp

        fun start(value: Dp) {
            start = value
        }

        fun top(value: Dp) {
            top = value
        }

        fun end(value: Dp) {
            end = value
        }

        fun bottom(value: Dp) {
            bottom = value
        }

        fun build(): ListLayout = ListLayout(start = start, top = top, end = end, bottom = bottom)
    }
}
