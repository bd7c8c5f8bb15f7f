package com.jalsanix.utility.utils.android.extensions

import android.view.View

fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Hidden, but still taking its space in the layout. */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}
