package common.ui

import androidx.viewpager.widget.ViewPager

/**
 * Leaves only onPageSelected to implement. Scroll offset and state callbacks default to no-ops.
 */
interface SimplePageChangeListener : ViewPager.OnPageChangeListener {

    /**This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**State was changed **/
    override fun onPageScrollStateChanged(state: Int) {}

}
