package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * A shape whose four corners are rounded with the given radius (drawn as circular arcs).
 */
fun smoothCornerShape(radius: Dp): CornerShape = RoundedCornerShape(radius)
