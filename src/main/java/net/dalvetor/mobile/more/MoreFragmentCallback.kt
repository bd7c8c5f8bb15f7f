/*
 * One-method callback contract that receives a MoreFragment instance.
 */
package net.dalvetor.mobile.more

interface MoreFragmentCallback {
    fun inject(moreFragment: MoreFragment)
}
