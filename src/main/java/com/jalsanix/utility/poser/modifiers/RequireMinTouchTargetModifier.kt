/*
 * Measures content with the incoming constraints, then reports a size at least as large as the
 * given DpSize, converted to pixels and rounded up. The content is placed centered in that box.
 * Equality and hashing depend only on size.
 */
package com.jalsanix.utility.poser.modifiers

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import kotlin.math.ceil
import kotlin.math.roundToInt

internal class RequireMinTouchTargetModifier(
    val size: DpSize
) : LayoutModifier {
    override fun equals(other: Any?) = (other as? RequireMinTouchTargetModifier)?.size == size

    override fun hashCode() = size.hashCode()

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)

        // Grow to at least the minimum touch target size and center the content within it
        val width = ceil(size.width.toPx()).toInt().coerceAtLeast(placeable.width)
        // For example, a 48dp target at density 2 gives 96px, so 60x30px content yields a 96x96
        // layout placed at (18, 33).
        val height = ceil(size.height.toPx()).toInt().coerceAtLeast(placeable.height)

        return layout(width, height) {
            val x = (width - placeable.width) / 2f
            val y = (height - placeable.height) / 2f
            // A half-pixel offset rounds up, so odd leftover space puts the extra pixel before the
            // content.
            placeable.place(x.roundToInt(), y.roundToInt())
        }
    }
}
