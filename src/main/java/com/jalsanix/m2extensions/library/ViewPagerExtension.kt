/*
 * Adds a page-change listener built from optional lambdas. Because it is added rather than set,
 * listeners attached earlier keep running.
 */
package com.jalsanix.m2extensions.library

import androidx.viewpager.widget.ViewPager

fun ViewPager.onPageChangeListener(
    onPageScrollStateChanged: ((Int) -> Unit)? = null,
    onPageScrolled: ((Int, Float, Int) -> Unit)? = null,
    afterPageSelected: ((Int) -> Unit)? = null
) = addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        onPageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // Receives the newly selected page position, which can arrive before the scroll settles.
        afterPageSelected?.invoke(position)
    }
})
