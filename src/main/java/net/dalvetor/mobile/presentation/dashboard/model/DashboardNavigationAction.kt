package net.dalvetor.mobile.presentation.dashboard.model

/**
 * Where Home sends the user: a web page (a news alert's link) or the remember-parking screen.
 */
sealed class DashboardNavigationAction {
    data class OpenUrl(val url: String) : DashboardNavigationAction()

    data object OpenRememberParking : DashboardNavigationAction()
}
