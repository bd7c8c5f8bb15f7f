/*
 * Sets up the dashboard's Compose navigation host, starting at the Dashboard destination with the
 * theme background and fixed transition animations. The graph combines the dashboard routes with
 * the global graph. The screen's callbacks and this host's own controller are passed down, so
 * those routes can report actions and navigate within this host.
 */
package net.dalvetor.mobile.dashboard

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.theme.ThemeAccessors
import app.theme.fadeInShort
import app.theme.fadeOutTween
import app.theme.slideInForward
import app.theme.slideOutBack
import net.dalvetor.mobile.navigation.addGlobalNavGraph
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel

@Composable
internal fun DashboardNavHost(
    onAddFlight: () -> Unit,
    onBookmark: (FlightCardUIModel) -> Unit,
    onSearchClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the same controller across recompositions, so the back stack is not reset
    // each time this composable runs again.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Dashboard,
        modifier = modifier
            .background(
                ThemeAccessors.colors.background.color
            ),
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
        popEnterTransition = { popEnterTransition() },
        popExitTransition = { popExitTransition() },
        builder = {
            buildNavGraph(onAddFlight, onBookmark, onSearchClicked, navController)
        }
    )
}

/**
 * These extensions ignore the scope's initial and target entries, so every route in this host gets
 * the same four theme animations.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition = slideInForward()
private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition = fadeOutTween()
private fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition = fadeInShort()
private fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition = slideOutBack()

private fun NavGraphBuilder.buildNavGraph(
    onAddFlight: () -> Unit,
    onBookmark: (FlightCardUIModel) -> Unit,
    onSearchClicked: () -> Unit,
    navController: NavHostController
) {
    // Hands over this host's controller so the dashboard routes can navigate within it.
    dashboardRoutes(
        onAddFlight = onAddFlight,
        onBookmark = onBookmark,
        onSearchClicked = onSearchClicked,
        navController = navController
    )

    // Adds the shared global destinations to this same graph, so they are reachable through this
    // host's controller as well.
    addGlobalNavGraph()
}
