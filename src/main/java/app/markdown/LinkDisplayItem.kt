package app.markdown

import android.text.style.URLSpan
import com.jalsanix.markymark.InlineDisplayItem
import org.commonmark.node.Link
import org.commonmark.node.Node

/** A link: its text, tappable through a URL span. */
class LinkDisplayItem : InlineDisplayItem {
    override fun handles(node: Node) = node is Link
    override fun span(node: Node): Any = URLSpan((node as Link).destination)
}
