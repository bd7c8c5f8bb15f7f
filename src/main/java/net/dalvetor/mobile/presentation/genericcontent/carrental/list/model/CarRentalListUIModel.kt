/*
 * Holds the car rental entries for a list screen.
 */
package net.dalvetor.mobile.presentation.genericcontent.carrental.list.model

data class CarRentalListUIModel(
    val carRentals: List<CarRentalUIModel>
)
