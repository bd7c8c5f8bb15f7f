/*
 * Supplies a diagonal two-color gradient brush, built fresh on each call.
 */
package app.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object AppShapes {
    private val accentColor = Color(0xFF6DA9C0)
    private val surfaceColor = Color(0xFF1F6F8D)

    fun createShape(): Brush {
        // Infinite coordinates stand for the far edge of the drawn area, so the gradient runs
        // top-right to bottom-left.
        val start = Offset(Float.POSITIVE_INFINITY, 0f)
        val end = Offset(0f, Float.POSITIVE_INFINITY)
        return Brush.linearGradient(0f to accentColor, 1f to surfaceColor, start = start, end = end)
    }
}
