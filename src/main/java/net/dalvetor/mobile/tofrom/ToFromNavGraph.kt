/*
 * Registers the ToFrom.Landing destination on a navigation graph, where it renders ToFromScreen
 * with the given navController.
 */
package net.dalvetor.mobile.tofrom

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.toFromRoutes(navController: NavController) {
    composable<ToFrom.Landing> {
        ToFromScreen(navController)
    }
}
