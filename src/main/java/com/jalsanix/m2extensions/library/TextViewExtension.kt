/*
 * TextView helpers for rendering clickable HTML, applying a text appearance and underlining text.
 */
package com.jalsanix.m2extensions.library

import android.graphics.Paint
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.annotation.RequiresApi

fun TextView.setHtmlString(htmlString: String) {
    val spanned = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY)
    // LinkMovementMethod makes links in the parsed HTML respond to taps.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spanned)
}

@RequiresApi(Build.VERSION_CODES.M)
fun TextView.setStyle(resId: Int) {
    setTextAppearance(resId)
}

fun TextView.underline() {
    // OR keeps the existing paint flags and adds underline.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
