package navigation

import tofrom.ui.ToFromNavigationFragment

/**
 * Injects the dependencies of a [ToFromNavigationFragment].
 */
interface ToFromInjector {
    /**
     * Fills the navigation fragment's dependencies in place; nothing is returned.
     */
    fun inject(toFromFragment: ToFromNavigationFragment)
}
