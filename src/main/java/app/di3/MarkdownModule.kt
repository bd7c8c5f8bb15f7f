/*
 * Builds the parts of a Markdown rendering pipeline. An inline converter turns inline syntax into
 * Spanned text, and a view converter turns block elements into Views styled through a
 * ThemedContext. A MarkyMark instance joins both converters with the Contentful flavor. The
 * factory methods share no state, so the caller controls the order: create the ThemedContext
 * before the view converter, and create both converters and the flavor before createMarkyMark,
 * passing each result into the next.
 */
package app.di3

import android.content.Context
import android.text.Spanned
import android.view.View
import app.markdown.HeadingDisplayItem
import app.markdown.ImageDisplayItem
import app.markdown.LinkDisplayItem
import com.jalsanix.markymark.Converter
import com.jalsanix.markymark.Flavor
import com.jalsanix.markymark.InlineConverter
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.markymarkandroid.CodeBlockDisplayItem
import com.jalsanix.markymarkandroid.HorizontalRuleDisplayItem
import com.jalsanix.markymarkandroid.ListDisplayItem
import com.jalsanix.markymarkandroid.ParagraphDisplayItem
import com.jalsanix.markymarkandroid.QuoteDisplayItem
import com.jalsanix.markymarkandroid.ThemedContext
import com.jalsanix.markymarkandroid.inline.BoldInlineDisplayItem
import com.jalsanix.markymarkandroid.inline.CodeInlineDisplayItem
import com.jalsanix.markymarkandroid.inline.ItalicInlineDisplayItem
import com.jalsanix.markymarkandroid.inline.StrikeInlineDisplayItem
import com.jalsanix.markymarkandroid.inline.StringInlineDisplayItem
import com.jalsanix.markymarkandroid.inline.TextDisplayItem
import com.jalsanix.markymarkcontentful.ContentfulFlavor
import net.dalvetor.mobile.R

class MarkdownModule {
    /**
     * Registers seven inline renderers, for bold, plain string, text, strikethrough, italic, link
     * and inline code items, and all of them produce Spanned output.
     */
    fun createInlineConverter(): InlineConverter<Spanned> {
        return InlineConverter<Spanned>().apply {
            addMapping(BoldInlineDisplayItem())
            addMapping(StringInlineDisplayItem())
            addMapping(TextDisplayItem())
            addMapping(StrikeInlineDisplayItem())
            addMapping(ItalicInlineDisplayItem())
            addMapping(LinkDisplayItem())
            addMapping(CodeInlineDisplayItem())
        }
    }

    fun createFlavor(): Flavor = ContentfulFlavor()

    fun createMarkyMark(
        flavor: Flavor,
        viewConverter: Converter<View>,
        inlineConverter: InlineConverter<Spanned>
    ): MarkyMark<View> {
        return MarkyMark.Builder<View>()
            .addFlavor(flavor)
            .setConverter(viewConverter)
            .setInlineConverter(inlineConverter)
            .build()
    }

    fun createThemedContext(context: Context): ThemedContext = ThemedContext(context)

    /**
     * Every block renderer shares the one ThemedContext passed in; HeadingDisplayItem and
     * ImageDisplayItem come from this app's markdown package, and the rest come from the library.
     */
    fun createViewConverter(
        themedContext: ThemedContext
    ): Converter<View> {
        return Converter<View>().apply {
            addMapping(HeadingDisplayItem(themedContext))
            addMapping(ParagraphDisplayItem(themedContext))
            addMapping(HorizontalRuleDisplayItem(themedContext))
            // The list renderer is given a bullet drawable and an array that holds one outline
            // checkbox drawable.
            addMapping(
                ListDisplayItem(
                    themedContext,
                    R.drawable.ic_bullet,
                    intArrayOf(
                        R.drawable.ic_check_box_outline_blank_black_24dp,
                    )
                )
            )
            addMapping(QuoteDisplayItem(themedContext))
            addMapping(CodeBlockDisplayItem(themedContext))
            addMapping(ImageDisplayItem(themedContext))
        }
    }
}
