/*
 * Navigation the airline list can request: open one airline's details by IATA code.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.list.model

sealed class AirlineListNavigationAction {
    data class OpenDetails(val iata: String): AirlineListNavigationAction()
}
