// Stand-in for the MarkyMark markdown library's ImageStyle and CaptionStyle of its theme DSL, written
// from the calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package dsl

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import layout.ListLayout

/**
 * How markdown images are drawn: whether they fade in once loaded, the shape they are clipped to,
 * and the style of their caption.
 */
class ImageStyle {
    var crossfade: Boolean = true
        private set

    var shape: Shape = RectangleShape
        private set

    val caption = CaptionStyle()

    fun crossfade(crossfade: Boolean) {
        this.crossfade = crossfade
    }

    fun shape(shape: Shape) {
        this.shape = shape
    }

    fun caption(block: CaptionStyle.() -> Unit) {
        caption.block()
    }
}

/**
 * The padding of an image caption.
 */
class CaptionStyle {
    var padding: ListLayout = ListLayout.PaddingBuilder().build()
        private set

    fun padding(block: ListLayout.PaddingBuilder.() -> Unit) {
        padding = padding.edit(block)
    }
}
