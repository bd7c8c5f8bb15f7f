package com.jalsanix.utility.poser.composables

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * The configuration for an adaptive text size ([AutoSizeText]).
 * @param style [TextStyle] of the adaptive size text.
 * @param fontSizeMin [TextUnit] The minimum size of the font. Default: derived from the font size of [style]
 * @param step Defines the step applied to reduce the font size during the adjustments
 */
data class AutoSizeTextConfig(
    val style: TextStyle,
    val fontSizeMin: TextUnit = style.fontSize.defaultFontSizeMin,
    val step: AutoSizeTextStep = AutoSizeTextStep.Fixed(style.fontSize.defaultFixedStep),
) {
    init {
        // Strictly greater: equal sizes leave no room to shrink and throw
        // IllegalArgumentException.
        require(style.fontSize > fontSizeMin) {
            "fontSize(${style.fontSize}) must be greater than fontSizeMin($fontSizeMin)"
        }

        // Both sizes must share a unit, so 16.sp with 0.5.em is rejected.
        require(style.fontSize.type == fontSizeMin.type) {
            "fontSize(${style.fontSize}) type differs from fontSizeMin($fontSizeMin)"
        }

        // Only Fixed carries a unit; Fraction is a plain multiplier and needs no check.
        if (step is AutoSizeTextStep.Fixed) {
            require(step.delta.type == style.fontSize.type) {
                "delta(${step.delta}) type differs from fontSize(${style.fontSize})"
            }
        }
    }
}
