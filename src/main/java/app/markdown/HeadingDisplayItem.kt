/*
 * A MarkyMark display item that claims commonmark Heading nodes and renders their inline content
 * as a themed, bold TextView.
 */
package app.markdown

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.MarkyMark
import com.jalsanix.markymarkandroid.ThemedContext
import org.commonmark.node.Heading
import org.commonmark.node.Node

/** Headings as bold text, larger for higher levels (h1 28sp down to h6 16sp). */
class HeadingDisplayItem(private val themed: ThemedContext) : DisplayItem<View> {
    override fun handles(node: Node) = node is Heading

    override fun create(node: Node, markyMark: MarkyMark<View>): View =
        themed.textView(markyMark.inlines(node)).apply {
            // Size is 30 minus twice the level, floored at 16: level 1 gives 28sp, level 3 gives
            // 24sp and level 6 gives 18sp; the floor applies only from level 7.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, (30 - 2 * (node as Heading).level).coerceAtLeast(16).toFloat())
            // Keeps the view's current typeface family and only adds bold.
            setTypeface(typeface, Typeface.BOLD)
        }
}
