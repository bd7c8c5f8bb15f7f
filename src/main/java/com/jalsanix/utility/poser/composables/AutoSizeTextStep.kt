package com.jalsanix.utility.poser.composables

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Defines the step applied to reduce the font size during the adjustments performed by [AutoSizeText].
 * These are [AutoSizeText] internal properties that can be tailored in accordance with the type of text
 * Example:
 *      Stepping by less, AutoSizeText will be more accurate to fit in the container but require more iterations to find the best size.
 *      Reducing maxIterations, AutoSizeText will perform fewer adjustments but with less accuracy.
 * @property maxIterations maximum number of iterations for text resizing. Default: 20
 */
sealed class AutoSizeTextStep {
    /**
     * Each subclass defaults this to 20. Going by the step descriptions, Fixed at 1.sp lowers
     * 24.sp by at most 20.sp, to 4.sp. Fraction at 0.9 scales the size by at most 0.9^20, about
     * 0.12 of the start.
     */
    abstract val maxIterations: Int

    /**
     * Definite the font size decrement to compute iteration size.
     * @param delta size unit to decrease at each iteration.
     *
     */
    data class Fixed(
        val delta: TextUnit = 1f.sp,
        override val maxIterations: Int = 20,
    ) : AutoSizeTextStep()

    /**
     * Definite the fraction to reduce the font size on each iteration.
     * @param fraction multiplied by the current font size of the previous iteration to evaluate the result and to compute the next iteration to obtain the new font size.
     */
    data class Fraction(
        val fraction: Float = 0.9f,
        override val maxIterations: Int = 20,
    ) : AutoSizeTextStep()
}
