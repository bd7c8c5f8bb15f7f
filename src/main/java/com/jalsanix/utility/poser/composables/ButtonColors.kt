/*
 * Groups the per-state color sets for a button's background, content and border with a ripple
 * color. Each color query passes the same enabled, loading and interaction inputs to the matching
 * ButtonStateColors.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.ui.graphics.Color
import com.jalsanix.utility.poser.utils.interaction.model.InteractionState

data class ButtonColors(
    val backgroundColors: ButtonStateColors,
    val contentColors: ButtonStateColors,
    val borderColors: ButtonStateColors = ButtonStateColors.Unspecified,
    val rippleColor: Color = Color.Unspecified
) {
    fun getCurrentBackgroundColor(enabled: Boolean, isLoading: Boolean, currentState: InteractionState) =
        backgroundColors.getCurrentColor(enabled, isLoading, currentState)

    fun getCurrentBorderColor(enabled: Boolean, isLoading: Boolean, currentState: InteractionState) =
        borderColors.getCurrentColor(enabled, isLoading, currentState)

    fun getCurrentContentColor(enabled: Boolean, isLoading: Boolean, currentState: InteractionState) =
        contentColors.getCurrentColor(enabled, isLoading, currentState)
}
