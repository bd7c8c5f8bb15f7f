/*
 * Supplies the theme's default corner shapes, with radii of 100, 4, 12 and 16 dp.
 */
package app.theme

import shape.cornerShape
import androidx.compose.ui.unit.dp

internal val defaultShapes: MCOShapes =
    MCOShapes(
        fullyRounded = cornerShape(100.dp),
        x4 = cornerShape(4.dp),
        x12 = cornerShape(12.dp),
        x16 = cornerShape(16.dp),
    )
