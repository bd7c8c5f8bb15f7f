/*
 * A single-method contract through which implementers receive a MainNavigationActivity instance.
 */
package net.dalvetor.mobile.navigation

interface MainNavigationActivityCallback {
    fun onMainNavigationActivity(activity: MainNavigationActivity)
}
