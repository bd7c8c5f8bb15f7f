/*
 * Holds one color per button state and picks the one that applies. Omitted states inherit through
 * chained defaults: loading from disabled, hovered from focused, and the others from normal.
 * Disabled is checked first and loading second, so a disabled button that is loading or pressed
 * still shows its disabled color.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.ui.graphics.Color
import com.jalsanix.utility.poser.utils.interaction.model.InteractionState

data class ButtonStateColors(
    val normal: Color,
    val disabled: Color = normal,
    val loading: Color = disabled,
    val focused: Color = normal,
    val hovered: Color = focused,
    val dragged: Color = normal,
    val pressed: Color = normal
) {
    fun getCurrentColor(enabled: Boolean, isLoading: Boolean, currentState: InteractionState): Color =
        when {
            !enabled -> disabled
            isLoading -> loading
            currentState == InteractionState.PRESSED -> pressed
            currentState == InteractionState.DRAGGED -> dragged
            currentState == InteractionState.FOCUSED -> focused
            currentState == InteractionState.HOVERED -> hovered
            else ->
                // An unspecified normal color falls back to transparent
                if (normal != Color.Unspecified) {
                    normal
                } else {
                    Color.Transparent
                }
        }

    fun isSpecified(): Boolean {
        return !isUnspecified()
    }

    /**
     * Data-class equality compares all seven colors, so any set built entirely of
     * Color.Unspecified counts, not just the shared instance.
     */
    fun isUnspecified(): Boolean {
        return this == Unspecified
    }

    companion object {
        val Unspecified by lazy {
            ButtonStateColors(
                Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                Color.Unspecified, Color.Unspecified, Color.Unspecified
            )
        }
    }
}
