/*
 * Builds the markdown renderer by chaining the module's factory methods: flavor, view converter
 * over a themed context, and inline converter. It then inspects the views the renderer produces.
 * One test parses a heading, a bullet list and a paragraph with a link, and walks the resulting
 * view tree. The other checks that an ordered list numbers its items from the start number written
 * in the markdown.
 */
package app.di3

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The view renderer the markdown module builds (as the component builds it for News and the map)
 * turns content markdown into views: a heading, a list with a row per item, and a tappable link.
 */
@RunWith(RobolectricTestRunner::class)
class MarkdownModuleTest {
    private val module = MarkdownModule()
    private val markyMark = module.createMarkyMark(
        module.createFlavor(),
        module.createViewConverter(module.createThemedContext(ApplicationProvider.getApplicationContext())),
        module.createInlineConverter(),
    )

    @Test
    fun headingListAndLinkAreRendered() {
        val views = markyMark.parseMarkdown(
            "# Parking\n\n- Economy **lot**\n- Garage\n\nSee [the rates](https://example.org/rates)."
        )

        // One view per block: heading, list, paragraph.
        assertEquals(3, views.size)
        val heading = views[0] as TextView
        assertEquals("Parking", heading.text.toString())

        val rows = views[1] as LinearLayout
        assertEquals(2, rows.childCount)
        // Each list row is a LinearLayout whose child 0 is the marker and whose child 1 is a
        // LinearLayout holding the item's text view.
        val firstItem = ((rows.getChildAt(0) as LinearLayout).getChildAt(1) as LinearLayout).getChildAt(0) as TextView
        assertEquals("Economy lot", firstItem.text.toString())
        // The bold markup is stripped from the text, which reads "Economy lot", and kept as
        // exactly one StyleSpan.
        val bold = (firstItem.text as Spanned).getSpans(0, firstItem.text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)

        val paragraph = (views[2] as TextView).text as Spanned
        // The link markup is dropped from the visible text and kept as a URLSpan that covers
        // exactly "the rates".
        assertEquals("See the rates.", paragraph.toString())
        val link = paragraph.getSpans(0, paragraph.length, URLSpan::class.java).single()
        assertEquals("https://example.org/rates", link.url)
        assertEquals("the rates", paragraph.subSequence(paragraph.getSpanStart(link), paragraph.getSpanEnd(link)).toString())
    }

    @Test
    fun orderedListsAreNumberedFromTheirStart() {
        val list = markyMark.parseMarkdown("3. Pay\n4. Leave").single() as LinearLayout

        // The list starts at 3, so the second row's marker reads "4.".
        val marker = (list.getChildAt(1) as LinearLayout).getChildAt(0) as TextView
        assertEquals("4.", marker.text.toString())
    }
}
