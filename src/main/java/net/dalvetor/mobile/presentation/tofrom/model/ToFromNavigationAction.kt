/*
 * Closed set of two navigation actions; an exhaustive when needs no else branch.
 */
package net.dalvetor.mobile.presentation.tofrom.model

sealed class ToFromNavigationAction {
    data object OpenParkingAvailability : ToFromNavigationAction()
    data object OpenRememberParking : ToFromNavigationAction()
}
