package listcolors

import layout.ListLayout

import androidx.compose.ui.text.P_2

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
    val textStyle: P_2
    val layout: ListLayout
}
