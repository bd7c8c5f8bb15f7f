// Stand-in for the MarkyMark markdown library's composition local of the markdown text style (called
// by its minified name composable.b_2 in the app before); not the vendor's code.
package com.elnezo.markymark.composable

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/**
 * The text style body text is drawn with, before the theme's paragraph and heading styles.
 */
val LocalMarkdownTextStyle = staticCompositionLocalOf { TextStyle.Default }
