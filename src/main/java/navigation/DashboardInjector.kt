package navigation

import net.dalvetor.mobile.dashboard.DashboardFragment

/**
 * Injects the dependencies of a [DashboardFragment].
 */
interface DashboardInjector {
    /**
     * Fills the fragment's dependencies in place; nothing is returned.
     */
    fun inject(dashboardFragment: DashboardFragment)
}
