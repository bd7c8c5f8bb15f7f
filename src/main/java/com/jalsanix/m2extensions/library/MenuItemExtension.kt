/*
 * Sets action-view expand and collapse callbacks from optional lambdas.
 */
package com.jalsanix.m2extensions.library

import android.view.MenuItem

fun MenuItem.setActionExpandListener(
    expand: (() -> Unit)? = null,
    collapse: (() -> Unit)? = null
) = setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        expand?.invoke()
        // Returning true lets the item expand or collapse even when no lambda is given.
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        collapse?.invoke()
        return true
    }
})
