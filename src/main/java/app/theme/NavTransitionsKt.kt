/*
 * Defines navigation enter and exit transitions for a NavBackStackEntry scope. slideInForward and
 * fadeOutTween last 300 ms, and fadeInShort and slideOutBack last 250 ms. Start and End follow
 * layout direction, so the slides mirror in right-to-left layouts.
 */
package app.theme

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.slideInForward() =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Start,
        animationSpec = tween(300)
    )

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeOutTween() =
    fadeOut(animationSpec = tween(300))

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.fadeInShort() =
    fadeIn(animationSpec = tween(250))

internal fun AnimatedContentTransitionScope<NavBackStackEntry>.slideOutBack() =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.End,
        animationSpec = tween(250)
    )
