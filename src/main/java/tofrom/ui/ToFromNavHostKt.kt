/*
 * Hosts this feature's Compose navigation, starting at ToFrom.Landing on the theme's primary
 * background color. It registers the feature's routes and the shared global graph in one builder.
 */
package tofrom.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.theme.ThemeAccessors
import app.theme.fadeInShort
import app.theme.slideInForward
import app.theme.slideOutBack
import app.theme.fadeOutTween
import net.dalvetor.mobile.navigation.addGlobalNavGraph
import net.dalvetor.mobile.tofrom.ToFrom
import net.dalvetor.mobile.tofrom.toFromRoutes

@Composable
fun ToFromNavHost(modifier: Modifier = Modifier) {
    // rememberNavController keeps the same controller across recompositions. It is passed to the
    // route builder so destinations can navigate.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = ToFrom.Landing,
        modifier = modifier.background(ThemeAccessors.colors.background.primary),
        enterTransition = { slideInForward() },
        exitTransition = { fadeOutTween() },
        popEnterTransition = { fadeInShort() },
        popExitTransition = { slideOutBack() }
    ) { buildNavGraph(navController) }
}

private fun NavGraphBuilder.buildNavGraph(navController: NavHostController) {
    toFromRoutes(navController)
    addGlobalNavGraph()
}
