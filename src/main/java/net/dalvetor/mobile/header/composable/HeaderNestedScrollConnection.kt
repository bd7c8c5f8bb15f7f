/*
 * Moves a header offset between zero and headerOffsetPx through nested scrolling. Before the child
 * scrolls, it takes negative deltas to shrink the offset. After the child scrolls, it takes
 * leftover positive deltas to grow the offset back. Neither step acts until scrollPosition comes
 * within headerOffsetPx of scrollLimit, so the owner must keep both of those fields updated.
 */
package net.dalvetor.mobile.header.composable

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class HeaderNestedScrollConnection(
    private val headerOffsetPx: Float,
    currentOffset: Float = headerOffsetPx,
) : NestedScrollConnection {

    var currentOffset by mutableFloatStateOf(currentOffset)
        private set
    var scrollLimit by mutableIntStateOf(0)
    var scrollPosition by mutableIntStateOf(0)

    /**
     * For example, with scrollLimit 1000 and headerOffsetPx 300, this turns true once
     * scrollPosition reaches 700; with both fields at their initial 0 it is already true.
     */
    private val atScrollLimit by derivedStateOf {
        (scrollLimit - headerOffsetPx) <= scrollPosition
    }

    // Consumes negative vertical scroll, moving the offset down towards zero.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (!atScrollLimit) return Offset.Zero
        // For example, with offset 50 and available -80, delta is -50, the offset becomes 0 and
        // the child gets the remaining -30.
        val delta = available.y.coerceIn(-currentOffset, 0f)
        currentOffset += delta
        // Return the number of pixels consumed
        return Offset(0f, delta)
    }

    // Consumes positive vertical scroll left over after the child, moving the offset back up to headerOffsetPx.
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (!atScrollLimit) return Offset.Zero
        // For example, with headerOffsetPx 300, offset 250 and available 80, only 50 is consumed.
        val maxReturn = headerOffsetPx - currentOffset
        val delta = available.y.coerceIn(0f, maxReturn)
        currentOffset += delta
        return Offset(0f, delta)
    }

    companion object {
        /**
         * Only the two offsets are saved, so scrollLimit and scrollPosition restart at 0 after a
         * restore.
         */
        val saver: Saver<HeaderNestedScrollConnection, Any>
            get() = mapSaver(
                save = {
                    mapOf(
                        "KeyCurrentOffset" to it.currentOffset,
                        "KeyHeaderOffsetPx" to it.headerOffsetPx,
                    )
                },
                restore = {
                    HeaderNestedScrollConnection(
                        it.getValue("KeyHeaderOffsetPx") as Float,
                        it.getValue("KeyCurrentOffset") as Float,
                    )
                },
            )
    }
}
