/*
 * Navigation events from the car rental list, each carrying a category string.
 */
package net.dalvetor.mobile.presentation.carrental.list.model

sealed class CarRentalListNavigationAction {
    data class OpenDetails(val category: String) : CarRentalListNavigationAction()
}
