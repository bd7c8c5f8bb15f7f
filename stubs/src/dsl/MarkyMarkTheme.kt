// Stand-in for the MarkyMark markdown library's theme and its DSL entry (MarkyMarkTheme,
// MarkyMarkThemeBuilder, StylesBuilder, markyMarkTheme), written from the calls in
// app/theme/MarkyMarkThemes.kt; not the vendor's code.
package dsl

import markdown.style.AnnotatedStyles

/**
 * A markdown theme: colors, the padding of the whole document, and the styles of blocks and
 * inline text.
 */
class MarkyMarkTheme(
    val colors: ThemeColors,
    val root: RootStyle,
    val styles: MarkyMarkStyles,
)

/**
 * The styles of the block composables and of inline text.
 */
class MarkyMarkStyles(
    val blocks: ComposableStyles,
    val annotated: AnnotatedStyles,
)

class StylesBuilder {
    private val composableStyles = ComposableStyles()
    private val annotatedBuilder = AnnotatedStyles.AnnotatedBuilder()

    fun composable(block: ComposableStyles.() -> Unit) {
        composableStyles.block()
    }

    fun annotated(block: AnnotatedStyles.AnnotatedBuilder.() -> Unit) {
        annotatedBuilder.block()
    }

    fun build(): MarkyMarkStyles =
        MarkyMarkStyles(blocks = composableStyles, annotated = annotatedBuilder.build())
}

class MarkyMarkThemeBuilder {
    private val colorsBuilder = ThemeColors.ThemeColorsBuilder()
    private val rootStyle = RootStyle()
    private val stylesBuilder = StylesBuilder()

    fun colors(block: ThemeColors.ThemeColorsBuilder.() -> Unit) {
        colorsBuilder.block()
    }

    fun root(block: RootStyle.() -> Unit) {
        rootStyle.block()
    }

    fun styles(block: StylesBuilder.() -> Unit) {
        stylesBuilder.block()
    }

    fun build(): MarkyMarkTheme =
        MarkyMarkTheme(colors = colorsBuilder.build(), root = rootStyle, styles = stylesBuilder.build())
}

/**
 * Runs block on a new builder and returns the theme it builds.
 */
fun markyMarkTheme(block: MarkyMarkThemeBuilder.() -> Unit): MarkyMarkTheme =
    MarkyMarkThemeBuilder().apply(block).build()
