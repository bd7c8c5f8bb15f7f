/*
 * An entry point with one method taking a GenericContentFragment to inject into.
 */
package genericcontent

import net.dalvetor.mobile.genericcontent.page.GenericContentFragment

interface GenericContentPresenter {
    fun inject(genericContentFragment: GenericContentFragment)
}
