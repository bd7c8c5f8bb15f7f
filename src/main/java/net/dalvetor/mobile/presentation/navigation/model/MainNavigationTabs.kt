/*
 * Lists the five main navigation tabs in declaration order.
 */
package net.dalvetor.mobile.presentation.navigation.model

enum class MainNavigationTabs {
    Home,
    ToAndFrom,
    AirportInfo,
    Map,
    More
}
