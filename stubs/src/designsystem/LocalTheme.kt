// Stand-in for the MarkyMark markdown library's LocalTheme (the markdown theme in composition),
// written from the calls in app/theme/MCOTheme.kt; not the vendor's code.
package designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import dsl.MarkyMarkTheme
import dsl.markyMarkTheme

/**
 * The markdown theme of the composition. Outside a provider it is a theme with every value at its
 * default.
 */
val LocalTheme = staticCompositionLocalOf<MarkyMarkTheme> { markyMarkTheme { } }
