// Stand-in for the MarkyMark markdown library's HeadingStyle and HeadingStyles of its theme DSL,
// written from the calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package dsl

import androidx.compose.ui.text.TextStyle
import layout.ListLayout

/**
 * The look of one heading level: its padding and text style. Set through padding, textStyle and
 * base; read through the properties of the same names.
 */
class HeadingStyle {
    var padding: ListLayout = ListLayout.PaddingBuilder().build()
        private set

    var textStyle: TextStyle = TextStyle()
        private set

    /**
     * Changes the sides that block sets and keeps the others.
     */
    fun padding(block: ListLayout.PaddingBuilder.() -> Unit) {
        padding = padding.edit(block)
    }

    fun textStyle(textStyle: TextStyle) {
        this.textStyle = textStyle
    }

    /**
     * Takes the padding and text style of base as they are now.
     */
    fun base(base: HeadingStyle) {
        padding = base.padding
        textStyle = base.textStyle
    }
}

/**
 * One HeadingStyle for each of the six heading levels.
 */
class HeadingStyles {
    val h1 = HeadingStyle()
    val h2 = HeadingStyle()
    val h3 = HeadingStyle()
    val h4 = HeadingStyle()
    val h5 = HeadingStyle()
    val h6 = HeadingStyle()

    fun h1(block: HeadingStyle.() -> Unit) {
        h1.block()
    }

    fun h2(block: HeadingStyle.() -> Unit) {
        h2.block()
    }

    fun h3(block: HeadingStyle.() -> Unit) {
        h3.block()
    }

    fun h4(block: HeadingStyle.() -> Unit) {
        h4.block()
    }

    fun h5(block: HeadingStyle.() -> Unit) {
        h5.block()
    }

    fun h6(block: HeadingStyle.() -> Unit) {
        h6.block()
    }
}
