// Stand-in for the MarkyMark markdown library's ThemeColors of its theme DSL, written from the calls
// in app/theme/MarkyMarkThemes.kt and blockquote/BlockQuoteTheme.kt; not the vendor's code.
package dsl

import divider.RuleBlock
import palette.HeadingColors
import textblock.ParagraphBlock

/**
 * The colors of a markdown theme: headings, paragraphs and horizontal rules.
 */
data class ThemeColors(
    val headings: HeadingColors,
    val paragraph: ParagraphBlock,
    val rule: RuleBlock,
) {
    /**
     * Keeps the configure blocks it is given and runs them on fresh builders in build(), so a
     * builder can serve as the base of others.
     */
    class ThemeColorsBuilder {
        private val headingBlocks = mutableListOf<HeadingColors.HeadingColorsBuilder.() -> Unit>()
        private val paragraphBlocks = mutableListOf<ParagraphBlock.ParagraphBuilder.() -> Unit>()
        private val ruleBlocks = mutableListOf<RuleBlock.RuleBuilder.() -> Unit>()

        fun headings(block: HeadingColors.HeadingColorsBuilder.() -> Unit) {
            headingBlocks.add(block)
        }

        fun paragraph(block: ParagraphBlock.ParagraphBuilder.() -> Unit) {
            paragraphBlocks.add(block)
        }

        fun rule(block: RuleBlock.RuleBuilder.() -> Unit) {
            ruleBlocks.add(block)
        }

        /**
         * Takes the settings of base first: what is set on this builder, before or after, wins.
         */
        fun base(base: ThemeColorsBuilder) {
            headingBlocks.addAll(0, base.headingBlocks)
            paragraphBlocks.addAll(0, base.paragraphBlocks)
            ruleBlocks.addAll(0, base.ruleBlocks)
        }

        fun build(): ThemeColors {
            val headings = HeadingColors.HeadingColorsBuilder()
            headingBlocks.forEach { block -> headings.block() }
            val paragraph = ParagraphBlock.ParagraphBuilder()
            paragraphBlocks.forEach { block -> paragraph.block() }
            val rule = RuleBlock.RuleBuilder()
            ruleBlocks.forEach { block -> rule.block() }
            return ThemeColors(headings = headings.build(), paragraph = paragraph.build(), rule = rule.build())
        }
    }
}
