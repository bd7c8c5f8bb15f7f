// Stand-in for MarkyMark-Android's block display items: each renders a parsed block as plain Android views.
package com.jalsanix.markymarkandroid

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalsanix.markymark.DisplayItem
import com.jalsanix.markymark.MarkyMark
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.IndentedCodeBlock
import org.commonmark.node.ListBlock
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.ThematicBreak

/** The context every display item builds its views with. */
class ThemedContext(context: Context) : ContextWrapper(context) {
    fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /** A text view for [text]; links in it can be tapped. */
    fun textView(text: CharSequence): TextView = TextView(this).apply {
        this.text = text
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun column(children: List<View>): LinearLayout = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        children.forEach(::addView)
    }
}

class ParagraphDisplayItem(private val themed: ThemedContext) : DisplayItem<View> {
    override fun handles(node: Node) = node is Paragraph
    override fun create(node: Node, markyMark: MarkyMark<View>): View = themed.textView(markyMark.inlines(node))
}

class HorizontalRuleDisplayItem(private val themed: ThemedContext) : DisplayItem<View> {
    override fun handles(node: Node) = node is ThematicBreak
    override fun create(node: Node, markyMark: MarkyMark<View>): View = View(themed).apply {
        setBackgroundColor(Color.LTGRAY)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, themed.dp(1))
    }
}

/**
 * Bullet items show [bulletRes]; task items ("[ ] ") show the first of [checkboxRes]; ordered items show their number.
 */
class ListDisplayItem(
    private val themed: ThemedContext,
    private val bulletRes: Int,
    private val checkboxRes: IntArray,
) : DisplayItem<View> {
    override fun handles(node: Node) = node is ListBlock

    override fun create(node: Node, markyMark: MarkyMark<View>): View {
        var number = (node as? OrderedList)?.markerStartNumber ?: 1
        val rows = generateSequence(node.firstChild) { it.next }.map { item ->
            val blocks = markyMark.blocks(item)
            val first = blocks.firstOrNull() as? TextView
            val task = first != null && first.text.startsWith("[ ] ")
            if (task) first!!.text = first.text.subSequence(4, first.text.length)
            val marker: View = when {
                task -> ImageView(themed).apply { setImageResource(checkboxRes.first()) }
                node is BulletList -> ImageView(themed).apply { setImageResource(bulletRes) }
                else -> TextView(themed).apply { text = "${number++}." }
            }
            LinearLayout(themed).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(marker)
                addView(themed.column(blocks).apply { setPadding(themed.dp(8), 0, 0, 0) })
            }
        }.toList()
        return themed.column(rows)
    }
}

class QuoteDisplayItem(private val themed: ThemedContext) : DisplayItem<View> {
    override fun handles(node: Node) = node is BlockQuote
    override fun create(node: Node, markyMark: MarkyMark<View>): View =
        themed.column(markyMark.blocks(node)).apply { setPadding(themed.dp(16), 0, 0, 0) }
}

class CodeBlockDisplayItem(private val themed: ThemedContext) : DisplayItem<View> {
    override fun handles(node: Node) = node is FencedCodeBlock || node is IndentedCodeBlock

    override fun create(node: Node, markyMark: MarkyMark<View>): View {
        val code = (node as? FencedCodeBlock)?.literal ?: (node as IndentedCodeBlock).literal
        return themed.textView(code.trimEnd()).apply { typeface = Typeface.MONOSPACE }
    }
}
