/*
 * Rereads a menu resource's XML to collect each item that declares an id plus a title or condensed
 * title resource. It then finds those items in an already inflated menu and sets their titles from
 * the context's resources. The XML is parsed again on every applyPhraseTitles call.
 */
package app.phrase

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import android.view.Menu
import phrase.ota.PhraseStyleable
import phrase.ota.ResourceIds

class PhraseMenuProcessor(private val context: Context) {

    fun applyPhraseTitles(menuRes: Int, menu: Menu) {
        val entries = parseMenuEntries(context, menuRes)

        for (entry in entries) {
            // XML items missing from the menu are skipped.
            val item = menu.findItem(entry.id) ?: continue

            // Each title is set only when the XML named a resource for it, so an item with only a
            // condensed title keeps its inflated title.
            if (entry.titleId != ResourceIds.none()) {
                item.title = context.resources.getText(entry.titleId)
            }
            if (entry.condensedTitleId != ResourceIds.none()) {
                item.titleCondensed = context.resources.getText(entry.condensedTitleId)
            }
        }
    }

    private fun parseMenuEntries(context: Context, menuResId: Int): List<PhraseMenuEntry> {
        val result = mutableListOf<PhraseMenuEntry>()

        var parser: XmlResourceParser? = null
        try {
            // getLayout returns an XML parser for any compiled XML resource, which lets the menu
            // file be read here.
            parser = context.resources.getLayout(menuResId)
            val attrs = Xml.asAttributeSet(parser)

            var tag: String
            var eventType = parser.eventType

            while (true) {
                if (eventType == XmlResourceParser.END_DOCUMENT) break

                when (parser.eventType) {
                    XmlResourceParser.START_TAG -> {
                        tag = parser.name
                        // Every start tag in the document is visited, so items inside nested
                        // submenus are collected as well.
                        if (tag == "item") {
                            val a = context.obtainStyledAttributes(attrs, PhraseStyleable.PhraseMenuItem)
                            val id = a.getResourceId(PhraseStyleable.idIndex, ResourceIds.none())
                            val title = a.getResourceId(PhraseStyleable.titleIndex, ResourceIds.none())
                            val titleCondensed = a.getResourceId(PhraseStyleable.condensedTitleIndex, ResourceIds.none())
                            if (id != ResourceIds.none() && (title != ResourceIds.none() || titleCondensed != ResourceIds.none())) {
                                result += PhraseMenuEntry(
                                        id,
                                        title,
                                        titleCondensed
                                )
                            }
                            a.recycle()
                        }
                    }
                }

                // An END_DOCUMENT returned by next() is caught by the check at the top of the
                // following pass.
                eventType = parser.next()
            }
        } finally {
            // Closed in finally so the parser is released even if parsing throws.
            parser?.close()
        }
        return result
    }

}
