/*
 * One car rental list entry with an optional logo URL, a name and a category.
 */
package net.dalvetor.mobile.presentation.genericcontent.carrental.list.model

data class CarRentalUIModel(
    val logoUrl: String?,
    val name: String,
    val category: String,
)
