/*
 * Hosts the More section's Compose navigation graph, which starts at More and gets its
 * destinations from moreRoutes along with the same controller, navigator and view models. Forward
 * and back (pop) navigation each get their own enter and exit animation from the four private
 * helpers at the end.
 */
package net.dalvetor.mobile.more

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import app.theme.ThemeAccessors
import app.theme.fadeInShort
import app.theme.fadeOutTween
import app.theme.slideInForward
import app.theme.slideOutBack

import com.jalsanix.utility.poser.license.LicensesViewModel

import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel

@Composable
fun MoreNavHost(
    headerThemeViewModel: HeaderThemeViewModel,
    licensesViewModel: LicensesViewModel,
    navigator: MoreNavigator,
    modifier: Modifier = Modifier
) {
    // Remembered so the controller and its back stack survive recomposition; it belongs to this
    // host and is passed to moreRoutes so destinations navigate within it.
    val navController = rememberNavController()
    // Read during composition, so a theme change recomposes with the new colour; the background is
    // chained after the caller's modifier.
    val contentBackground = ThemeAccessors.colors.background.primary

    NavHost(
        navController = navController,
        startDestination = More,
        modifier = modifier.background(contentBackground),
        enterTransition = { enterTransition() },
        exitTransition = { exitTransition() },
        popEnterTransition = { popEnterTransition() },
        popExitTransition = { popExitTransition() }
    ) {
        moreRoutes(
            navController = navController,
            navigator = navigator,
            headerThemeViewModel = headerThemeViewModel,
            licensesViewModel = licensesViewModel
        )
    }
}

/**
 * Each helper returns one animation from the theme package; enter and exit run on forward
 * navigation, and the pop variants run when the back stack is popped.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition = slideInForward()

private fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition = fadeOutTween()

private fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition = fadeInShort()

private fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition = slideOutBack()
