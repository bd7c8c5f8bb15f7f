/*
 * Closed set of navigation requests a car rental detail screen can emit, each carrying its target.
 */
package net.dalvetor.mobile.presentation.genericcontent.carrental.detail.model

sealed class CarRentalDetailNavigationAction {
    /**
     * map may be null, but uid is always required.
     */
    data class OpenMap(val map: String?, val uid: String) : CarRentalDetailNavigationAction()
    data class OpenUrl(val url: String) : CarRentalDetailNavigationAction()
    data class Dial(val number: String) : CarRentalDetailNavigationAction()
}
