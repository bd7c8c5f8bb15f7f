package com.jalsanix.utility.poser.composables.list

import androidx.compose.runtime.Immutable

/**
 * The calculated screen position of a particular letter in the y-axis.
 *
 * @param yStart the top y-position of the letter
 * @param yEnd the bottom y-position of the letter
 * */
@Immutable
internal data class LetterPosition(
    val yStart: Float,
    val yEnd: Float
)
