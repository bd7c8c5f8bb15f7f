// Stand-in for MarkyMark-Android's inline display items: each lays an Android span over a parsed inline node.
package com.jalsanix.markymarkandroid.inline

import android.graphics.Typeface
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import com.jalsanix.markymark.InlineDisplayItem
import org.commonmark.ext.gfm.strikethrough.Strikethrough
import org.commonmark.node.Code
import org.commonmark.node.Emphasis
import org.commonmark.node.HardLineBreak
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak
import org.commonmark.node.StrongEmphasis
import org.commonmark.node.Text

class BoldInlineDisplayItem : InlineDisplayItem {
    override fun handles(node: Node) = node is StrongEmphasis
    override fun span(node: Node): Any = StyleSpan(Typeface.BOLD)
}

class ItalicInlineDisplayItem : InlineDisplayItem {
    override fun handles(node: Node) = node is Emphasis
    override fun span(node: Node): Any = StyleSpan(Typeface.ITALIC)
}

class StrikeInlineDisplayItem : InlineDisplayItem {
    override fun handles(node: Node) = node is Strikethrough
    override fun span(node: Node): Any = StrikethroughSpan()
}

class CodeInlineDisplayItem : InlineDisplayItem {
    override fun handles(node: Node) = node is Code
    override fun text(node: Node): String = (node as Code).literal
    override fun span(node: Node): Any = TypefaceSpan("monospace")
}

class TextDisplayItem : InlineDisplayItem {
    override fun handles(node: Node) = node is Text
    override fun text(node: Node): String = (node as Text).literal
}

/** Line breaks inside a block: a soft break is a space, a hard break a new line. */
class StringInlineDisplayItem : InlineDisplayItem {
    override fun handles(node: Node) = node is SoftLineBreak || node is HardLineBreak
    override fun text(node: Node): String = if (node is HardLineBreak) "\n" else " "
}
