package listcolors

import androidx.compose.ui.graphics.Color

/**
 * What the colors of every list style share.
 *
 * @property text color of the list content text
 */
interface ListColorsBase {
    val text: Color
}
