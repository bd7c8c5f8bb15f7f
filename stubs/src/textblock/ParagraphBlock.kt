// Stand-in for the MarkyMark markdown library's ParagraphBlock (paragraph colors), written from the
// calls in app/theme/MarkyMarkThemes.kt; not the vendor's code.
package textblock

/**
 * The colors of paragraphs. The app sets none, so the stand-in carries none: paragraphs keep the
 * colors of their text styles.
 */
data object ParagraphBlock {
    class ParagraphBuilder {
        fun build(): ParagraphBlock = ParagraphBlock
    }
}
