// Stand-in for the MarkyMark markdown library's roundedCorner shape helper of its theme DSL, written
// from the calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * A shape whose four corners are rounded with this radius; zero gives square corners.
 */
val Dp.roundedCorner: Shape
    get() = RoundedCornerShape(this)
