/*
 * Holds corner shapes by size and exposes role names that each return one of those sizes.
 */
package app.theme

import shape.CornerShape

data class MCOShapes internal constructor(
    val fullyRounded: CornerShape,
    val x4: CornerShape,
    val x12: CornerShape,
    val x16: CornerShape,
) {
    // Shapes by role, read by screens and components.
    val card: CornerShape get() = x16
    /**
     * Five roles read x16, so changing x16 alters card, container, large, overlay and tile at
     * once.
     */
    val container: CornerShape get() = x16
    val large: CornerShape get() = x16
    val main: CornerShape get() = x12
    val medium: CornerShape get() = x12
    val placeholder: CornerShape get() = x4
    val surfaceOverlayShape: CornerShape get() = x16
    val tile: CornerShape get() = x16
}
