/*
 * Navigation requests from an airline detail screen: dial a number, open a link, or open a map
 * entry.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.details.model

sealed class AirlineDetailNavigationAction {
    data class Dial(val number: String): AirlineDetailNavigationAction()
    data class OpenUrl(val url: String): AirlineDetailNavigationAction()
    data class OpenMap(val map: String?, val uid: String): AirlineDetailNavigationAction()
}
