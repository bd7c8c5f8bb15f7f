/*
 * A MarkyMark display item for commonmark Image nodes that builds an ImageView and has Glide load
 * the image's destination into it.
 */
package app.markdown

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.markymarkandroid.ThemedContext
import org.commonmark.node.Image
import org.commonmark.node.Node

/** An image block, loaded from its URL (Contentful assets may be protocol-relative). */
class ImageDisplayItem(private val themed: ThemedContext) : DisplayItem<View> {
    override fun handles(node: Node) = node is Image

    override fun create(node: Node, markyMark: MarkyMark<View>): View = ImageView(themed).apply {
        // Lets the view keep the image's aspect ratio when its size is adjusted.
        adjustViewBounds = true
        val url = (node as Image).destination
        // A destination that starts with // gets https: put in front of it, so a protocol-relative
        // URL becomes an https one; other URLs pass unchanged. Glide is given the application
        // context.
        Glide.with(themed.applicationContext).load(if (url.startsWith("//")) "https:$url" else url).into(this)
    }
}
