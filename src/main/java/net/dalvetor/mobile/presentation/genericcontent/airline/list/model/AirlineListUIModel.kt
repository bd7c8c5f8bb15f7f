/*
 * Holds the airlines shown on the list screen, in display order.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.list.model

data class AirlineListUIModel(
    val airlines: List<AirlineUIModel>
)
