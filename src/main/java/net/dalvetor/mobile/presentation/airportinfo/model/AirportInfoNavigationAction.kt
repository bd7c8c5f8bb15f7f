/*
 * Sealed navigation actions; OpenNews is the only case, a singleton.
 */
package net.dalvetor.mobile.presentation.airportinfo.model

sealed class AirportInfoNavigationAction {
    data object OpenNews : AirportInfoNavigationAction()
}
