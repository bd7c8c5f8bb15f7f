package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/**
 * A shape with the same radius on all four corners.
 */
typealias CornerShape = RoundedCornerShape

fun cornerShape(radius: Dp): CornerShape = RoundedCornerShape(radius)
