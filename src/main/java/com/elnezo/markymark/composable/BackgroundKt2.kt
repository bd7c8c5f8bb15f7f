/*
 * Draws a shaped, filled band whose padding, thickness and shape come from the current theme's
 * rule block style and whose color comes from LocalColors.
 */
package com.elnezo.markymark.composable

import extensions.padding

import theme.LocalAppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun drawBackground(modifier: Modifier = Modifier) {
    val style = LocalAppTheme.current.styles.blocks.rule
    val colors = LocalColors.current.rule
    // Padding is applied before the background, so the padded margin stays uncoloured around the
    // band.
    Spacer(
        modifier = modifier
            .padding(style.padding)
            .height(style.thickness)
            .background(colors.color, style.shape)
    )
}
