package app.theme

import shape.CornerShape

/**
 * The internal constructor keeps construction inside this module; each xN radius is N dp.
 */
data class MCOShapes internal constructor(
    val fullyRounded: CornerShape,
    val x4: CornerShape,
    val x12: CornerShape,
    val x16: CornerShape,
)
