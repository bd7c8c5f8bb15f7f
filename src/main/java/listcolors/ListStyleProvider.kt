package listcolors

import layout.ListLayout

import androidx.compose.ui.text.TextStyle

/**
 * An interface contract for all list styles
 *
 * @property textStyle base text styling options
 * @property layout list layout
 */
interface ListStyleProvider {
    /**
     * Implementers must supply both a base text style and a layout, since neither is nullable.
     */
    val textStyle: TextStyle
    val layout: ListLayout
}
